/*
 * Shows one filter panel at a time in a popup, with all panels stacked in a single content
 * container. setPopViews must run first: it clears the container and resets the shown index, sizes
 * the container to the full screen width and three quarters of the screen height, and adds one
 * child per list entry. showPopView then shows the child at the given index and hides the others,
 * and does nothing if that index is already showing. Tapping the root dismisses the window.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.solletia.component.base.BasePopupWindow;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.mall.R;
import com.solletia.mall.R2;

import java.util.List;

public class NewFilterWindow extends BasePopupWindow {
    @BindView(R2.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R2.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * -1 means no panel has been chosen yet, so the first showPopView call always takes effect.
     */
    private int mPosition = -1;

    public NewFilterWindow(int width, int height, Context mContext) {
        super(width, height, mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_new_window_filter;
    }

    public void setPopViews(List<View> listViews) {
        mRlContent.removeAllViews();
        // Without this reset, a showPopView call for the index shown before the reload would
        // return early and leave every new child visible.
        mPosition = -1;
        mRlRoot.setOnClickListener(v -> dismiss());
        final ViewGroup.LayoutParams params = mRlContent.getLayoutParams();
        params.width = AbDisplayUtil.getScreenWidth();
        // Integer math, so a 1920-pixel-tall screen gives 1920 * 3 / 4 = 1440.
        params.height = AbDisplayUtil.getScreenHeight() * 3 / 4;
        mRlContent.setLayoutParams(params);
        for (View v : listViews) {
            if (v != null) {
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mRlContent.addView(v);
            } else {
                // Zero-sized placeholder keeps child indexes aligned with positions
                View view = new View(mContext);
                view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                mRlContent.addView(view);
            }
        }
    }

    public void setTopPadding(int height) {
        // The padded strip still belongs to the root, so a tap there reaches the dismiss listener.
        mRlRoot.setPadding(0, height, 0, 0);
    }

    public void showPopView(int position) {
        // An index at or past the child count passes this check and then hides every child.
        if (mPosition == position) {
            return;
        }

        mPosition = position;


        int childCount = mRlContent.getChildCount();

        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            final View childAt = mRlContent.getChildAt(i);
            if (childAt != null) {
                if (i == position) {
                    childAt.setVisibility(View.VISIBLE);
                } else {
                    childAt.setVisibility(View.GONE);
                }
            }
        }
    }
}
