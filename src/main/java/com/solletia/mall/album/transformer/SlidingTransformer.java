/*
 * Transforms ViewPager pages through GracePageTransformer by measuring how far each page's left
 * edge sits from the centred position, as a fraction of the content width. The page is then scaled
 * between 1 and MIN_SCALE by that fraction. When the current item is the first or last one, the
 * ViewPager itself is also translated by an amount derived from position.
 */
package com.solletia.mall.album.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.mall.album.ui.adapter.GracePagerAdapter;

public class SlidingTransformer extends GracePageTransformer {

    public static final float MIN_SCALE = 0.92f;
    private static final String TAG = "SlidingTransformer";


    public SlidingTransformer(@NonNull GracePagerAdapter pagerAdapter) {
        super(pagerAdapter);
    }


    @Override
    public void transformPageWithCorrectPosition(@NonNull View page, float position) {
        float scale;
        // The page's parent must be the ViewPager, as the cast requires.
        ViewPager viewPager = (ViewPager) page.getParent();
        //ViewPager的滚动距离
        int scrollX = viewPager.getScrollX();
        //整个ViewPager用于可以滑动的宽度
        int scrollWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();

        //当前View的绝对坐标值
        int viewLeft = page.getLeft();
        //计算当前页面在整个ViewPager的x坐标
        int leftInScreen = viewLeft - scrollX ;

        //中心位置
        float center = (viewPager.getMeasuredWidth() - page.getWidth()) / 2f;
        //相对中心位置的偏移量
        float offset = leftInScreen - center;
        //计算当前页面的偏移量
        float offsetRatio = offset / scrollWidth;
        Log.e(TAG, "当前页面:--- " + viewPager.getCurrentItem()+"\nposition:--- "+position);
        Log.e(TAG, "页面总数:--- " + (viewPager.getAdapter().getCount()-1)+"");
        Log.e(TAG,"position:--- "+position+"");
        //设置左右边距
        float translateLeft = center - AbDisplayUtil.dip2px(20);

        if (offsetRatio <= 1 && offsetRatio >= -1) {
            // math.abs(p1)是关键。。。不然左右两边都缩小了
            scale = (1 - Math.abs(offsetRatio)) * (1 - MIN_SCALE) + MIN_SCALE;

            // The translation is set on the ViewPager, not the page, so each in-range page call
            // overwrites it. Example: with translateLeft at 300 and position at -0.5, the first
            // item gives 150 and the last item also gives 150.
            if (viewPager.getCurrentItem() == 0) {
                viewPager.setTranslationX(translateLeft * -1 * position);
            } else if(viewPager.getCurrentItem() == (viewPager.getAdapter().getCount()-1)){
                viewPager.setTranslationX(translateLeft * (1+position));
            }else {
                viewPager.setTranslationX(0);
            }

            page.setScaleX(scale);
            page.setScaleY(scale);
        } else { // offsetRatio < -1 || offsetRatio > 1
            // Pages more than one content width away stay at MIN_SCALE.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
