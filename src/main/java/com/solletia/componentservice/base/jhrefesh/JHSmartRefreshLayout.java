/*
 * Sets up a SmartRefreshLayout with a JHRefreshHeader, a white ClassicsFooter and fixed drag,
 * rebound and load-more settings. Each of the three constructors calls the same initViews() after
 * the superclass constructor, so inflated and code-built layouts end up configured the same way.
 */
package com.solletia.componentservice.base.jhrefesh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.solletia.componentservice.base.jhrefesh.header.JHRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class JHSmartRefreshLayout extends SmartRefreshLayout {
    public JHSmartRefreshLayout(Context context) {
        super(context);
        initViews();
    }

    public JHSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JHSmartRefreshLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs after super(...), so these values replace any the superclass read from XML attributes.
     * The settings are a drag rate of 1 and a header pull limit of twice its height. Rebound takes
     * 500 ms. Load-more can start even when the content does not fill the screen, and over-scroll
     * drag and bounce are off.
     */
    private void initViews() {
        // A new footer is built for each layout instance so no footer view gets two parents.
        ClassicsFooter mClassicsFooter = new ClassicsFooter(getContext());
        mClassicsFooter.setPrimaryColor(Color.WHITE);
        this.setRefreshHeader(new JHRefreshHeader(getContext()))
                .setRefreshFooter(mClassicsFooter)
                .setDragRate(1)
                .setHeaderMaxDragRate(2)
                .setReboundDuration(500)
                .setEnableRefresh(true)
                .setEnableLoadMore(true)
                .setEnableAutoLoadMore(true)
                .setEnableLoadMoreWhenContentNotFull(true)
                .setEnableOverScrollDrag(false)
                .setEnableOverScrollBounce(false);
    }
}
