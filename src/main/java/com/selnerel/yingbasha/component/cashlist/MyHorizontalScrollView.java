/*
 * Horizontal tab strip tied to a ViewPager. setViewPager builds one TextView tab per adapter page
 * and makes each tap switch the pager. It also registers a page listener. On each selection,
 * select marks that tab, scrolls it toward the centre and records nowPosition. An optional
 * MyPageChangeListener gets every pager callback forwarded. Tabs are built only inside
 * setViewPager, so adapter changes need another call.
 */
package com.selnerel.yingbasha.component.cashlist;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;

/**
 * 可横向滚动的分类标签栏：与 ViewPager 联动，选中标签变色并滚到可见处
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout container;
    private ViewPager viewPager;
    private int nowPosition;
    private MyPageChangeListener myPageChangeListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public interface MyPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // A HorizontalScrollView takes one direct child, so every tab goes into this single
        // horizontal row.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setMyPageChangeListener(MyPageChangeListener listener) {
        this.myPageChangeListener = listener;
    }

    public int getNowPosition() {
        return nowPosition;
    }

    public void setViewPager(ViewPager pager) {
        // The previous pager's listener is removed first so that pager no longer drives this
        // strip.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = pager;
        container.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter yields no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) View.inflate(getContext(), R.layout.cash_tab_item, null);
            CharSequence title = adapter.getPageTitle(i);
            // A null page title shows as an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time; since tabs are rebuilt on each setViewPager
                    // call, it is the pager they were built for.
                    viewPager.setCurrentItem(position);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (myPageChangeListener != null) {
                    myPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // select runs before forwarding, so an outside listener already sees the new
                // nowPosition.
                select(position);
                if (myPageChangeListener != null) {
                    myPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (myPageChangeListener != null) {
                    myPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        // Marks the page already showing, since adding a listener raises no selection callback for
        // it.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        nowPosition = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
        }
        View tab = container.getChildAt(position);
        if (tab != null) {
            // Centres the tab. For example, a tab at left 300 and 120 wide, in a 720-wide strip,
            // gives 300 - (720 - 120) / 2 = 0. smoothScrollTo clamps targets outside the scroll
            // range, and an out-of-range position has no child, so no scroll happens.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
