/*
 * Pull container that installs the app's refresh header and load-more footer, whichever
 * constructor runs.
 */
package com.solletia.componentservice.base.jhrefesh;

import android.content.Context;
import android.util.AttributeSet;

import com.solletia.component.widgets.pullrefresh.PtrFrameLayout;
import com.solletia.componentservice.base.jhrefesh.footer.JHLoadMoreHelper;
import com.solletia.componentservice.base.jhrefesh.header.JHRefreshHeader;

/**
 * 应用统一样式的下拉刷新/上拉加载容器：头部为 JHRefreshHeader，底部为 JHLoadMoreHelper
 */
public class JHPullLayout extends PtrFrameLayout {
    private JHLoadMoreHelper mLoadMoreHelper;

    public JHPullLayout(Context context) {
        super(context);
        initViews();
    }

    public JHPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JHPullLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        JHRefreshHeader header = new JHRefreshHeader(getContext());
        setHeaderView(header);
        // The header is both the view and a UI handler, so it receives the pull and refresh state
        // changes.
        addPtrUIHandler(header);
        // The footer is supplied as a factory, so mLoadMoreHelper stays null until the base layout
        // calls it.
        setFooterView(() -> {
            mLoadMoreHelper = new JHLoadMoreHelper(getContext());
            return mLoadMoreHelper;
        });
    }

    /**
     * 加载更多时保留底部，下拉刷新时隐藏底部
     */
    public void setHoldFootView(boolean hold) {
        // The call is ignored before the footer exists or while load-more is off.
        if (mLoadMoreHelper != null && isLoadMoreEnable()) {
            mLoadMoreHelper.setFooterVisibility(hold);
        }
    }
}
