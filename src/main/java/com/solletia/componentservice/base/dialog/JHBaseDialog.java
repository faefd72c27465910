package com.solletia.componentservice.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solletia.component.base.BaseDialog;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.tracker.Tracker;
import com.solletia.tracker.layout.TrackLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：dialog同级别的数据埋点传递
 */
public abstract class JHBaseDialog extends BaseDialog {

    /**
     * Static list shared by every dialog, used as a stack. show() pushes this dialog's decor view
     * and dismiss() or detaching the window removes this dialog's own entry. The last entry
     * therefore stands for the most recently shown dialog still open.
     */
    public static List<View> mDecorList=  new ArrayList<>();
    private  View mDecor;
    public JHBaseDialog(Context context) {
        super(context);
    }

    public JHBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        // Both overloads add the tracking layer before handing the content to the base class.
        trackLayout();
        super.setContentView(view);

    }

    @Override
    public void setContentView(int layoutResId) {
        trackLayout();
        super.setContentView(layoutResId);
    }

    private void trackLayout() {
        mDecor = getWindow().getDecorView();
        if(mDecor != null && mDecor instanceof ViewGroup){
            // Full-size TrackLayout added to the window's decor view, so touches inside the dialog
            // pass through it.
            TrackLayout trackLayout = new TrackLayout(mContext);
            ((ViewGroup) mDecor).addView(trackLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void show() {
        // mContext must be an Activity or the cast throws. If the activity is finishing, the
        // dialog is neither shown nor pushed.
        if(mContext!=null&&!((Activity)mContext).isFinishing()) {
            super.show();
            mDecorList.add(mDecor);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes this dialog's own entry. On an empty list nothing is removed.
        if(mDecorList.size()>0) {
            mDecorList.remove(mDecor);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDecorList.remove(mDecor);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // page_appear and page_disappear are logged only for dialogs that have a page name.
        if (!AbStringUtils.isNullOrEmpty(getPageName())) {
            Tracker.getInstance().trackDialogPageLog(this, "page_appear");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!AbStringUtils.isNullOrEmpty(getPageName())) {
            Tracker.getInstance().trackDialogPageLog(this, "page_disappear");
        }
    }
}
