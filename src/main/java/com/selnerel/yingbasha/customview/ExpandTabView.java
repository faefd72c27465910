/*
 * Draws a horizontal strip of GiaTitleLayout buttons, one per supplied view, and shows the
 * matching view in one shared PopupWindow below the strip. setValue must run first: it wraps each
 * view in a RelativeLayout sized by the view's type and wires the button clicks. A button in
 * normal mode 0 opens or closes the popup through startAnimation, while a sort-mode button only
 * reports its index through OnClickPositionListener. selectedButton and selectPosition track the
 * current tab, and onDismiss reopens the popup with new content when a tab switch closes it.
 * HideListener is told when the popup closes.
 */
package com.selnerel.yingbasha.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.store.storeList.result.StoreListResult;
import com.obrirex.hunbasha.utils.DensityUtil;
import com.obrirex.hunbasha.utils.logger;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener{

    /**
     * Button titles, indexed like the views passed to setValue.
     */
    private ArrayList<String> mTextArray = new ArrayList<>();
    /**
     * setValue adds the same buttons in the same order to this list and to mToggleButton.
     * setSelect and setSelectPosition read this list, and the title methods read the other.
     */
    private List<GiaTitleLayout> mToggleButtonList;
    /**
     * Index i holds the container wrapping view i, which is what the popup displays for button i.
     */
    private ArrayList<RelativeLayout> mViewArray = new ArrayList<>();
    private ArrayList<GiaTitleLayout> mToggleButton = new ArrayList<>();

    private GiaTitleLayout selectedButton;
    private PopupWindow popupWindow;

    private Context mContext;
    /**
     * Index of the current button, read from its tag, which also picks the container for showPopup
     * and hideView.
     */
    private int selectPosition;

    private OnButtonClickListener mOnButtonClickListener ;
    private OnClickPositionListener clickPosition ;

    private final int SMALL = 0;

    private HideListener mHideListener ;
    private int displayWidth;
    private int displayHeight;
    /**
     * Popup height: the display height minus the status bar, 35dp and 44dp, computed once in init.
     */
    private int screeHeight;
    private int statusBarHeight;

    public ExpandTabView(Context context) {
        super(context);
        mToggleButtonList = new ArrayList<>();
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mToggleButtonList = new ArrayList<>();
        init(context);
    }

    /**
     * When this is empty, the popup uses the full screeHeight; any other value makes it 55dp
     * shorter. It is read only when the popup is first created.
     */
    private String distanceTop = "" ;

    public String getDistanceTop() {
        return distanceTop;
    }

    public void setDistanceTop(String distanceTop) {
        this.distanceTop = distanceTop;
    }

    public void setTitle(String s) {

    }

    /**
     * A position at or beyond the button count is ignored.
     */
    public void setTitle(String sorcText, int position) {
        if (position < mToggleButton.size()) {
            mToggleButton.get(position).setText(sorcText);
        }
    }

    /**
     * Returns an empty string for an out-of-range position.
     */
    public String getTitle(int position) {
        if (position < mToggleButton.size() && mToggleButton.get(position).getText() != null) {
            return mToggleButton.get(position).getText().toString();
        }
        return "";
    }

    /**
     * Builds one title button per popup view and wraps each popup view in its container.
     */
    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray, List<StoreListResult.Data.FilterBean> filterBean) {


        // All state from a previous call and all child views are cleared, so each call rebuilds
        // the strip from scratch.
        mToggleButton.clear();

        mToggleButtonList.clear();
        mViewArray.clear();

        removeAllViews();
        // Without a context nothing is built, and the strip stays empty.
        if (mContext == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mTextArray = textArray;
        // textArray needs at least as many entries as viewArray, since title i is read for each
        // view.
        for (int i = 0; i < viewArray.size(); i++) {

            RelativeLayout r = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams rllp = null;


            // popup height depends on the kind of view
            if (viewArray.get(i) instanceof ViewLeft) {
                rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (viewArray.get(i) instanceof ViewMiddle) {

                // ViewMiddle takes 60% of the display height; for example, 1920 px gives 1152 px.
                int height = (int) (displayHeight * 0.6);
                rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

            } else if (viewArray.get(i) instanceof ViewRight) {

                // For example, a 1920 px display with a 72 px status bar at density 3 loses 105 +
                // 132 px, leaving 1611 px.
                int height = displayHeight - DensityUtil.dp2px(mContext, 35) - statusBarHeight - DensityUtil.dp2px(mContext, 44);
                rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

            } else if (viewArray.get(i) instanceof GiaTitleLayout) {
                // A GiaTitleLayout gets a zero-height container, so its tab shows no visible
                // panel.
                rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }

            // A view that already has a parent cannot be added again, so its old container is
            // emptied first. This lets setValue reuse the same views.
            if (viewArray.get(i).getParent() != null) {
                ViewGroup vp = (ViewGroup) viewArray.get(i).getParent();
                vp.removeAllViewsInLayout();
            }

            r.addView(viewArray.get(i), rllp);

            mViewArray.add(r);
            r.setTag(SMALL);

            GiaTitleLayout toggleButton = new GiaTitleLayout(mContext);
            // Width 0 with weight 1 splits the strip evenly among the buttons.
            LayoutParams layoutParamsWW = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParamsWW.weight = 1.0f;
            layoutParamsWW.setMargins(0, 5, 0, 5);
            toggleButton.setLayoutParams(layoutParamsWW);
            toggleButton.setGravity(Gravity.CENTER);

            // Sort-mode buttons take their starting checked state from filterBean at the same
            // index, so filterBean must reach that index.
            if (viewArray.get(i) instanceof GiaTitleLayout) {
                if (filterBean != null && filterBean.get(i)!= null) {
                    // This runs before setSorMode, while the mode is still 0, so it only sets the
                    // title and the plain arrow, and the up and down images stay unselected.
                    toggleButton.setChecked(filterBean.get(i).isChecked());
                }
                toggleButton.setSorMode();
            }

            addView(toggleButton);

            // A divider is created for each view but added only between buttons, not after the
            // last one.
            TextView view = new TextView(mContext);
            view.setLayoutParams(new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(getResources().getColor(R.color.line));

            if (i < viewArray.size() - 1) {
                LayoutParams line = new LayoutParams(2, LayoutParams.MATCH_PARENT);
                line.setMargins(0,18,0,18);
                addView(view, line);
            }

            mToggleButton.add(toggleButton);
            // The tag holds the button's index, which the click handlers read back as
            // selectPosition.
            toggleButton.setTag(i);
            toggleButton.setText(mTextArray.get(i));

            // tapping the popup background closes it
            r.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onPressBack();
                }
            });

            r.setBackgroundColor(mContext.getResources().getColor(R.color.popup_main_background));
            mToggleButtonList.add(toggleButton);
            toggleButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    GiaTitleLayout giaTitle = (GiaTitleLayout) v;
                    selectPosition = (Integer) giaTitle.getTag();

                    // Tapping the current button again flips its checked state, which in normal
                    // mode opens or closes its popup.
                    if (null != selectedButton && selectedButton == giaTitle) {

                        selectedButton.setChecked(!selectedButton.isChecked());
                        if (selectedButton.getMode() == 0){
                            startAnimation();
                        }else{
                            // In sort mode the button ends up checked again. This second
                            // setChecked(true) makes setSort flip between up and down, so each
                            // repeat tap reverses the order and reports the index.
                            selectedButton.setChecked(true);
                            if (clickPosition != null) {
                                clickPosition.onClickCallBack(selectPosition);
                            }

                        }

                    } else {
                        // release the previously selected button
                        if (null != selectedButton) {
                            selectedButton.setChecked(false);
                            onPressBack();
                        }
                        // The new button becomes current before startAnimation, which reads
                        // selectedButton.
                        selectedButton = (GiaTitleLayout) v;
                        selectedButton.setChecked(true);
                        if (selectedButton.getMode() == 0){
                            startAnimation();
                        }else{
                            if (clickPosition != null) {
                                clickPosition.onClickCallBack(selectPosition);
                            }
                        }
                    }

                }
            });

        }

    }

    /**
     * Changes only the current button's checked state, without opening or closing the popup.
     */
    public void setSelect(int position,boolean isSelect) {
        GiaTitleLayout mToggleButton = mToggleButtonList.get(position);
        if (null != selectedButton) {
            selectedButton.setChecked(isSelect);
        }
    }


    /**
     * Selects a button from code as a tap would, but re-selecting the current one keeps it checked
     * instead of toggling it. OnButtonClickListener is notified only here, after the popup logic,
     * and only if the button is still checked.
     */
    public void setSelectPosition(int position){
        GiaTitleLayout mToggleButton = mToggleButtonList.get(position);
        // release the previously selected button
        if (null != selectedButton && selectedButton != mToggleButton) {
            selectedButton.setChecked(false);
            onPressBack();
        }
        selectedButton = mToggleButton;
        selectedButton.setChecked(true);
        selectPosition = (Integer) selectedButton.getTag();
        if (selectedButton.getMode() == 0){
            startAnimation();
        }else{
            if (clickPosition != null) {
                clickPosition.onClickCallBack(selectPosition);
            }
        }
        if (mOnButtonClickListener != null && mToggleButton.isChecked()){
            mOnButtonClickListener.onClick(selectPosition);
        }

    }

    /**
     * Shows, switches or hides the popup for the selected button.
     */
    private void startAnimation() {

        // The popup is created once, with the container current at that moment and a height fixed
        // then; later tabs swap content in showPopup.
        if (popupWindow == null) {
            // For example, with screeHeight at 1611 px and density 3, a non-empty distanceTop
            // gives 1611 - 165 = 1446 px.
            if ("".equals(distanceTop) ) {
                popupWindow = new PopupWindow(mViewArray.get(selectPosition), displayWidth, screeHeight);
            }else{
                popupWindow = new PopupWindow(mViewArray.get(selectPosition), displayWidth, screeHeight - DensityUtil.dp2px(mContext, 55));
            }
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }
        // Checked means the tab should be open: the popup is shown if nothing is showing,
        // otherwise the open one is closed first.
        if (selectedButton.isChecked()) {
            if (!popupWindow.isShowing()) {
                showPopup(selectPosition);
            } else {
                // the new content is shown from onDismiss
                popupWindow.setOnDismissListener(this);
                popupWindow.dismiss();
                hideView();
            }

        } else {

            // Unchecked means closed, and HideListener is told even when no popup was showing.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                hideView();

            }
            if (mHideListener != null) {
                mHideListener.setHide();
            }

        }
    }

    /**
     * position picks the content, while show() goes to the view at selectPosition; both callers
     * pass selectPosition as position.
     */
    private void showPopup(int position) {
        View v = mViewArray.get(selectPosition).getChildAt(0);
        if (v instanceof ViewBaseAction) {
            ViewBaseAction action = (ViewBaseAction) v;
            action.show();
        }
        // Content is only replaced when it differs, so showing the same tab again reuses it.
        if (popupWindow.getContentView() != mViewArray.get(position)) {
            popupWindow.setContentView(mViewArray.get(position));
        }
        // The popup is anchored under the whole strip, not under the tapped button.
        popupWindow.showAsDropDown(this, 0, 0);
    }

    // closes an open popup; returns true if one was showing
    public boolean onPressBack() {
        // The button is unchecked and HideListener is told only when a popup was actually open.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            hideView();
            if (null != selectedButton) {
                selectedButton.setChecked(false);
            }
            if (mHideListener != null) {
                mHideListener.setHide();
            }
            return true;
        } else {
            return false;
        }
    }

    public void setHideListener(HideListener hideListener) {
        this.mHideListener = hideListener;
    }

    
    private void hideView() {
        View v = mViewArray.get(selectPosition).getChildAt(0);
        if (v instanceof ViewBaseAction) {
            ViewBaseAction b = (ViewBaseAction) v;
            b.hide();
        }
    }

    /**
     * The context must be an Activity, since it is cast to read the display size. The sizes are
     * computed once here.
     */
    private void init(Context context) {
        mContext = context;
        displayWidth = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();

        displayHeight =  ((Activity)mContext).getWindowManager().getDefaultDisplay().getHeight();

        statusBarHeight = getStatusBarHeight();

        // The same formula sizes ViewRight containers in setValue.
        screeHeight = displayHeight - DensityUtil.dp2px(mContext, 35) - statusBarHeight - DensityUtil.dp2px(mContext, 44);

        logger.e("statusBarHeight -- " + statusBarHeight);

        setOrientation(HORIZONTAL);

    }

    /**
     * Reads the platform status_bar_height dimension and returns 0 when that resource is not
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Runs after the dismiss that startAnimation triggers while a popup is open. It shows the
     * current tab, then unregisters itself so later dismissals do not reopen the popup.
     */
    @Override
    public void onDismiss() {
        showPopup(selectPosition);
        popupWindow.setOnDismissListener(null);
    }

    public interface OnButtonClickListener {
        void onClick(int num);
    }

    public interface OnClickPositionListener {
        void onClickCallBack(int num);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.mOnButtonClickListener = listener;
    }

    /**
     * Unlike onPressBack, this neither unchecks the button nor notifies HideListener.
     */
    public void hidepop() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public void setClickPosition(OnClickPositionListener clickPosition) {
        this.clickPosition = clickPosition;
    }

    public interface HideListener {
        void setHide();
    }


}
