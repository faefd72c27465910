/*
 * Shows a list of strings as a full-width menu at the bottom of the screen, with a cancel button.
 * initViews creates the adapter, and show() binds it to the RecyclerView, fills it from the
 * constructor's list and passes on the item click listener. The cancel text and outside touches
 * both close the dialog.
 */
package com.solletia.componentservice.base.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.R;

import java.util.List;

public class BottomMenuDialog extends JHBaseDialog {
    CenterMenuAdapter adapter;
    RecyclerView mRvMenu;
    RelativeLayout mRlMenu;
    TextView mTvCancel;
    private List<String> menuList;
    /**
     * Read only inside show(), so it must be set before show() to take effect.
     */
    private RecyclerAdapterWithHF.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(RecyclerAdapterWithHF.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public BottomMenuDialog(Context context, List<String> menuList) {
        super(context, R.style.service_center_menu_dialog);
        // The list is kept by reference and loaded into the adapter on each show().
        this.menuList = menuList;
    }

    @Override
    public int layoutId() {
        return R.layout.service_center_menu_dialog;
    }

    @Override
    public void initViews() {
        mRvMenu = (RecyclerView) findViewById(R.id.rv_menu);
        mRlMenu = (RelativeLayout) findViewById(R.id.rl_menu);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        adapter = new CenterMenuAdapter(mContext);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(
                ViewGroup.LayoutParams.MATCH_PARENT,//宽高可设置具体大小
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // super.show() runs first because mRvMenu, adapter and mTvCancel are assigned in
        // initViews.
        super.show();
        // Every call re-binds the adapter and re-applies the click listeners, so showing again
        // picks up a changed menuList or listener.
        new RecyclerBuild(mRvMenu)
                .setLinerLayout(true)
                .bindAdapter(adapter, true)
                .setItemSpaceWithMargin(0)
                .setOnItemClickLis(mOnItemClickListener);
        adapter.replaceAll(menuList);
        AbViewUtils.setOnclickLis(mTvCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public class CenterMenuAdapter extends CommonRecyclerViewAdapter<String> {

        public CenterMenuAdapter(Context context) {
            super(context, R.layout.service_item_center_menu);
        }

        @Override
        protected void convert(ViewRecycleHolder holder, String item, int position) {
            // Each menu string becomes the text of tv_menu in its row.
            holder.setText(R.id.tv_menu, item);
        }
    }
}
