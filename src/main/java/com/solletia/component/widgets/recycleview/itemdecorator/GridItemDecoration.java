/*
 * Draws solid-colour grid lines between the items of a GridLayoutManager list. getItemOffsets
 * reserves mHorizontalSpan to the right of every item not in the last column, and mVerticalSpan
 * below every item except those in the last row, unless mShowLastLine is set. onDraw fills exactly
 * those strips with one Paint. Instances come only from the nested Builder, whose unset values
 * stay 0 or false.
 */
package com.solletia.component.widgets.recycleview.itemdecorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格线：条目之间画横线（verticalSpan 高）和竖线（horizontalSpan 宽），颜色可设；showLastLine 时最后一行下方也画
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Width of the vertical lines between columns, in pixels; mVerticalSpan is the height of the
     * horizontal lines between rows.
     */
    private final int mHorizontalSpan;
    private final int mVerticalSpan;
    private final boolean mShowLastLine;
    private final Paint mPaint;

    private GridItemDecoration(int horizontalSpan, int verticalSpan, int color, boolean showLastLine) {
        mHorizontalSpan = horizontalSpan;
        mVerticalSpan = verticalSpan;
        mShowLastLine = showLastLine;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
    }

    /**
     * Only GridLayoutManager is read. With any other manager there is one column, so every item
     * counts as being in the last column and gets no vertical line.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * Uses the same last-row formula as the offsets: 10 items in 4 columns give 10 - (9 % 4) - 1 =
     * 8, so positions 8 and 9 form the last row. With no adapter the count is 0 and every position
     * counts as the last row.
     */
    private boolean isLastRow(RecyclerView parent, int position) {
        int spanCount = getSpanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position >= count - ((count - 1) % spanCount) - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // Position 3 in 4 columns gives (3 + 1) % 4 == 0, so it is in the last column and gets no
        // right gap.
        boolean lastColumn = (position + 1) % spanCount == 0;
        int bottom = isLastRow(parent, position) && !mShowLastLine ? 0 : mVerticalSpan;
        outRect.set(0, 0, lastColumn ? 0 : mHorizontalSpan, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (!isLastRow(parent, position) || mShowLastLine) {
                // The horizontal line is extended to the right by mHorizontalSpan so it also
                // covers the crossing with the vertical line beside it.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mHorizontalSpan, child.getBottom() + mVerticalSpan, mPaint);
            }
            if ((position + 1) % spanCount != 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mHorizontalSpan, child.getBottom(), mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mHorizontalSpan;
        private int mVerticalSpan;
        private int mColor;
        private boolean mShowLastLine;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setHorizontalSpan(int horizontalSpan) {
            mHorizontalSpan = horizontalSpan;
            return this;
        }

        public Builder setVerticalSpan(int verticalSpan) {
            mVerticalSpan = verticalSpan;
            return this;
        }

        public Builder setColor(int color) {
            mColor = color;
            return this;
        }

        /**
         * Resolves the colour at once through the builder's Context; whichever of setColor and
         * setColorResource is called last wins.
         */
        public Builder setColorResource(int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            mShowLastLine = showLastLine;
            return this;
        }

        /**
         * Spans, colour and showLastLine that were never set keep 0 or false; a colour of 0 is
         * fully transparent.
         */
        public GridItemDecoration build() {
            return new GridItemDecoration(mHorizontalSpan, mVerticalSpan, mColor, mShowLastLine);
        }
    }
}
