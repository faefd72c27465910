/*
 * Stacks ViewPager pages by using each page's distance from the centred position, as a fraction of
 * the content width, to shrink the page, lower its elevation and translate it toward the centre.
 * The centred page is drawn at full size and elevation 50 with no translation. setElevation ties
 * the method to API 21.
 */
package com.solletia.mall.album.transformer;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.solletia.component.utils.AbDisplayUtil;

/**
 * 堆叠效果
 */
public class StackTransformer implements ViewPager.PageTransformer {

    /**
     * The step between stacked pages, 48 dp in pixels; it also sets how fast the scale drops with
     * distance.
     */
    private int mOffset = AbDisplayUtil.dip2px(48);

    private static final String TAG = "StackTransformer";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void transformPage(View page, float position) {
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
        float offsetRatio = offset / scrollWidth;
        Log.e(TAG, "transformPage: -------      "+offsetRatio );
        int normalViewWidth = AbDisplayUtil.getDisplayWidth(136);

        // Both branches reduce to s = 1 - mOffset·|ratio|/normalViewWidth, with the translation's
        // sign following the ratio. Example with normalViewWidth 1000 and mOffset 150: a ratio of
        // 1 gives s 0.85, elevation 42.5 and translateX (-1000 + 150 + 75) × 1 = -775; a ratio of
        // -1 gives the same scale and +775.
        if (offsetRatio > 0) { //当前负责处理屏幕右侧的View
            float s = (normalViewWidth - mOffset * offsetRatio) / (float) normalViewWidth;

            page.setScaleX(s);
            page.setScaleY(s);
            float elevation = 50 * s;
            page.setElevation(elevation);
            float translateX = -normalViewWidth + mOffset
                    + (1 - s)
                    * normalViewWidth / 2; //负向移动
            translateX = translateX * offsetRatio;
            page.setTranslationX(translateX);
        } else if (offsetRatio < 0) { //当前负责处理屏幕左侧的View
            float s = (normalViewWidth + mOffset * offsetRatio) / (float) normalViewWidth;

            page.setScaleX(s);
            page.setScaleY(s);
            float elevation = 50 * s;
            page.setElevation(elevation);

            float translateX = -normalViewWidth + mOffset + (1 - s) * normalViewWidth / 2;
            translateX = translateX * offsetRatio;
            page.setTranslationX(translateX);
        } else {
            page.setElevation(50);
            page.setScaleX(1);
            page.setScaleY(1);
            page.setTranslationX(0);
            Log.e(TAG, "宽: "+page.getWidth()+"   高:  "+page.getHeight());
        }
    }
}
