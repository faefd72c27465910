/*
 * Base activity that wraps the subclass layout in a shared title layout. layoutView inflates
 * service_activity_base_title, finds the title bar and the bottom-line container, then inflates
 * layoutId() as children of that root. A layoutId of 0 yields a null view and leaves both fields
 * unset.
 */
package com.solletia.componentservice.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.R;
import com.solletia.componentservice.base.titlebar.TitleBar;

/**
 * 如果是有需求就在当前页面初始化一个title
 */

public abstract class JHBaseTitleActivity extends JHBaseActivity {

    /**
     * Assigned in layoutView; null until then, or when layoutId() returns 0.
     */
    public TitleBar mTitleBar;
    private RelativeLayout mRlTitleBottomLine;

    @Override
    public View layoutView() {
        View mContentView = null;
        int layoutId = layoutId();
        if (layoutId != 0) {
            mContentView = (ViewGroup) getLayoutInflater().inflate(R.layout.service_activity_base_title, null);
            mRlTitleBottomLine = (RelativeLayout) AbViewUtils.findView(mContentView, R.id.rl_title_bottom_line);
            initToolbar(mContentView);
            // 将顶部主体内容附加到mContentView上
            getLayoutInflater().inflate(layoutId(), (ViewGroup) mContentView, true);
        }
        return mContentView;
    }

    private void initToolbar(View view) {
        mTitleBar = (TitleBar) view.findViewById(R.id.title_bar);
    }

    /**
     * Works only after layoutView has found the bottom-line container.
     */
    public void hideTitleBottomLine() {
        mRlTitleBottomLine.setVisibility(View.GONE);
    }

    public void showTitleBottomLine() {
        mRlTitleBottomLine.setVisibility(View.VISIBLE);
    }
}
