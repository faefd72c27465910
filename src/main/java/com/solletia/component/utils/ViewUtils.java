/*
 * Treats a null view as not visible and counts only the view's own VISIBLE state; INVISIBLE, GONE
 * and the parents' state are not considered this way.
 */
package com.solletia.component.utils;

import android.view.View;

/**
 * View 可见性
 */
public class ViewUtils {

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
