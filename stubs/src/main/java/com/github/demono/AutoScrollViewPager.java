// 替身：代替 AutoScrollViewPager（com.github.demono，没有仓库提供）：按间隔自动翻到下一页；
// 手指按下时暂停，松开后继续。装上无限循环适配器时先停在中间，两边都能一直翻。
package com.github.demono;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.demono.adapter.InfinitePagerAdapter;

public class AutoScrollViewPager extends ViewPager {
    private static final int DEFAULT_INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mInterval = DEFAULT_INTERVAL;
    private boolean mAutoScroll;

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!mAutoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            mHandler.postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter && ((InfinitePagerAdapter) adapter).isInfinite()) {
            int itemCount = ((InfinitePagerAdapter) adapter).getItemCount();
            setCurrentItem(adapter.getCount() / 2 / itemCount * itemCount, false);
        }
    }

    public void startAutoScroll() {
        startAutoScroll(mInterval);
    }

    public void startAutoScroll(int interval) {
        mInterval = interval;
        mAutoScroll = true;
        mHandler.removeCallbacks(mScroll);
        mHandler.postDelayed(mScroll, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mScroll);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mScroll);
                mHandler.postDelayed(mScroll, mInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScroll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            mHandler.removeCallbacks(mScroll);
            mHandler.postDelayed(mScroll, mInterval);
        }
    }
}
