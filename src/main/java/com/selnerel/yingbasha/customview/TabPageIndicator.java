/*
 * Shows one text tab per ViewPager page in a horizontally scrolling row, colors the selected tab
 * and draws a bottom divider plus an underline under it. setViewPager links the pager, listens for
 * page selection to restyle and redraw, and builds the tabs through notifyDataSetChanged, which
 * must be called again whenever the page count or titles change. A tab click sets the pager's
 * current item, which reaches the listener when the page changes. Style setters may run before
 * setViewPager, since tabs built later take the stored values.
 */
package com.selnerel.yingbasha.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 标签栏：每页一个标签，选中标签变色并在下方画指示线，点击标签切页
 */
public class TabPageIndicator extends HorizontalScrollView {

    public enum IndicatorMode {
        MODE_NOWEIGHT_EXPAND_SAME
    }

    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int currentPosition;
    private int textColor = 0xff333333;
    private int textColorSelected = 0xffff5a5f;
    private int indicatorColor = 0xffff5a5f;
    private int dividerColor = 0xffe5e5e5;
    /**
     * In pixels, since updateTabStyles applies it with COMPLEX_UNIT_PX; the default is 14 px, not
     * scaled by density.
     */
    private int textSize = 14;
    private Paint paint = new Paint();

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to at least this view's width so weighted tabs split
        // it; setWillNotDraw(false) lets onDraw run for the divider and underline.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * pager must be non-null; tabs are built right away from its adapter, and none are built while
     * it has no adapter.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives equal widths: three tabs in a 360 px row get 120 px
            // each.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            tabsContainer.addView(tab, lp);
        }
        // Read back from the pager so the highlight matches the page shown without waiting for a
        // selection event.
        currentPosition = viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? textColorSelected : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(dividerColor);
        canvas.drawRect(0, height - 1, tabsContainer.getWidth(), height, paint);
        // A 2 dp line, e.g. 6 px at density 3, spans the current tab; getChildAt returns null when
        // there are no tabs, leaving only the divider. The line moves on page selection, not
        // during a swipe.
        View current = tabsContainer.getChildAt(currentPosition);
        if (current != null) {
            paint.setColor(indicatorColor);
            int lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
            canvas.drawRect(current.getLeft(), height - lineHeight, current.getRight(), height, paint);
        }
    }

    /**
     * 标签等分宽度
     */
    public void setIndicatorMode(IndicatorMode mode) {
        // Equal widths already come from the weight each tab gets in notifyDataSetChanged; this
        // only requests a layout pass.
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        // Divider and indicator colors are read only in onDraw, so these setters just redraw.
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextColorSelected(int textColorSelected) {
        // Text styles live on the tab views, so these setters restyle the existing tabs.
        this.textColorSelected = textColorSelected;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /**
     * @param textSize 像素
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }
}
