/*
 * A ScrollView that forwards every scroll position change to one optional listener, passing itself
 * along with the new and old offsets.
 */
package com.obrirex.hunbasha.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListenerForScrollview;

/**
 * 可监听滚动的 ScrollView
 */
public class ObservableScrollView extends ScrollView {

    private BottomUpdataListenerForScrollview scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(BottomUpdataListenerForScrollview scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the view's own scroll handling is finished before the
        // listener sees the new position.
        super.onScrollChanged(l, t, oldl, oldt);
        // Only one listener is held; setting another replaces it, and setting null turns
        // forwarding off.
        if (scrollViewListener != null) {
            scrollViewListener.onScroll(this, l, t, oldl, oldt);
        }
    }
}
