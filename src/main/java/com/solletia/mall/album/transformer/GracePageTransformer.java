/*
 * Recomputes a ViewPager page's position from its left edge relative to the padded content area
 * and passes that value to the subclass's transformPageWithCorrectPosition. The adapter is
 * consulted only to skip all work when it has no pages.
 */
package com.solletia.mall.album.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solletia.mall.album.ui.adapter.GracePagerAdapter;

/**
 * ViewPager 设了左右 padding 时，系统给的 position 以 padding 外沿为准，页面居中时并不是 0。
 * 这里按页面相对内容区左边的偏移重新算出位置：居中的页为 0，左边一页为 -1，右边一页为 1
 */
public abstract class GracePageTransformer implements ViewPager.PageTransformer {

    private final GracePagerAdapter mPagerAdapter;

    public GracePageTransformer(@NonNull GracePagerAdapter pagerAdapter) {
        mPagerAdapter = pagerAdapter;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // 没有数据时不做变换
        if (mPagerAdapter.getCount() == 0) {
            return;
        }
        // Assumes the page's direct parent is the ViewPager; the cast throws otherwise.
        ViewPager viewPager = (ViewPager) page.getParent();
        int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        // Example: content width 900 px, left padding 90, scrollX 900 and page left 1890 give
        // (1890-900-90)/900 = 1.0, one page right of centre. A content width of 0 (not measured
        // yet) passes the framework's position through unchanged, which avoids dividing by zero.
        float correctPosition = clientWidth == 0 ? position
                : (page.getLeft() - viewPager.getScrollX() - viewPager.getPaddingLeft()) / (float) clientWidth;
        transformPageWithCorrectPosition(page, correctPosition);
    }

    public abstract void transformPageWithCorrectPosition(@NonNull View page, float position);
}
