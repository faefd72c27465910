/*
 * A popup window that stacks a list of filter panels in one content layout and shows one of them
 * at a time by index. setPopViews must run first to fill the content and reset the shown index.
 * showPopView then makes the child at that index visible and every other child invisible. Tapping
 * the root layout dismisses the window. mPosition remembers the last index shown so that a
 * repeated call does nothing.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.solletia.component.base.BasePopupWindow;
import com.solletia.mall.R;
import com.solletia.mall.R2;

import java.util.List;

public class FilterWindow extends BasePopupWindow {
    @BindView(R2.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R2.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * -1 marks that no panel has been shown since the last setPopViews.
     */
    private int mPosition = -1;

    public FilterWindow(int window_width, int window_height, Context context) {
        super(window_width, window_height, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_window_filter;
    }

    public void setPopViews(List<View> viewList) {
        mRlContent.removeAllViews();
        // Reset so that the first showPopView after a refill is not skipped as a repeat of the old
        // index.
        mPosition = -1;
        mRlRoot.setOnClickListener(v -> dismiss());

        for (View view : viewList) {
            if (view == null) {
                // A null entry becomes a zero-size placeholder so child indexes still match list
                // positions; for [a, null, b], b stays at index 2.
                View emptyView = new View(mContext);
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                mRlContent.addView(emptyView);
            } else {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mRlContent.addView(view);
            }
        }
    }

    /**
     * 设置向上padding
     */
    public void setTopPadding(int top) {
        mRlRoot.setPadding(0, top, 0, 0);
    }

    /**
     * 根据填充的view  动态显示或者隐藏
     */
    public void showPopView(int position) {
        if (mPosition == position) { //重复点击，不重新加载
            return;
        }
        mPosition = position;

        int childCount = mRlContent.getChildCount();

        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View popView = mRlContent.getChildAt(i);

            if (popView == null) {
                continue;
            }
            // A position outside 0..childCount-1 matches no child, so every panel is hidden; for
            // example, 5 with three children.
            if (i == position) {
                popView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the hidden panel in layout.
                popView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
