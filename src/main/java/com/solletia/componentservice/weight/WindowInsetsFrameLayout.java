/*
 * A FrameLayout that hands the same window insets to each child in turn, ignoring what any child
 * consumes. It asks for a new inset pass each time a child is added, so children added after
 * layout also receive the insets.
 */
package com.solletia.componentservice.weight;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * Dispatches window insets to every child instead of only the first one.
 */

public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Re-apply insets whenever a child is added
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                    // Without this, a child added later would get no insets until something else
                    // triggered a new pass.
                    requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }


    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            // Each child gets the original insets object and the return value is ignored, so what
            // one child consumes never reaches its siblings.
            getChildAt(index).dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
