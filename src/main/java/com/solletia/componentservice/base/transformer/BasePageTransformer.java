/*
 * Routes each ViewPager page's scroll position to one of three abstract callbacks a subclass
 * supplies: positions below -1 or at 1 and above go to other, positions strictly between -1 and 0
 * to touch2Left, and positions from 0 up to but not including 1 to touch2Right.
 */
package com.solletia.componentservice.base.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position >= 1) {
            other(page, position);
        } else if (position < 1) {
            // A position of exactly -1 passes the outer test but matches neither branch here, so
            // no callback runs for it.
            if (position > -1 && position < 0) {
                touch2Left(page, position);
            } else if (position >= 0 && position < 1) {
                touch2Right(page, position);
            }

        }
    }

    /**
     * page离开移动mLayGoRL主View向左移动
     */
    public abstract void touch2Left(View page, float position);

    /**
     * page离开移动mLayGoRL主View向右移动
     */
    public abstract void touch2Right(View page, float position);

    /**
     * 其他情况
     */
    public abstract void other(View page, float position);

}
