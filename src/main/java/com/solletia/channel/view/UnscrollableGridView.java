/*
 * A GridView that measures itself at full content height instead of a bounded one, so every row is
 * laid out and the grid does not scroll within its parent.
 */
package com.solletia.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class UnscrollableGridView extends GridView {

    public UnscrollableGridView(Context context) {
        super(context);
    }

    public UnscrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnscrollableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size inside the 30 bits a MeasureSpec reserves for size, so the
        // AT_MOST mode bits stay intact.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);// 不限制大小,包裹其高
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
