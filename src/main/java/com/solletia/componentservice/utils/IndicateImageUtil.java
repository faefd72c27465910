/*
 * Drives a row of indicator dots under a ViewPager and, optionally, automatic paging.
 * initPointView fills the row and records the selected and unselected images. onPagerSelected then
 * uses those images to highlight one dot, so initPointView must run first or both images are still
 * 0. startRepeat posts a self-repeating main-thread task that advances the pager and wraps to the
 * first page; stopTask removes it.
 */
package com.solletia.componentservice.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 引导页下方的指示点
 */
public class IndicateImageUtil {
    private Activity mActivity;
    private ViewPager mViewPager;
    private LinearLayout mLlPoint;
    /**
     * Set by initPointView and read by onPagerSelected.
     */
    private int mSelectRes;
    private int mUnselectRes;

    public IndicateImageUtil(Activity activity, ViewPager viewPager, LinearLayout llPoint) {
        mActivity = activity;
        mViewPager = viewPager;
        mLlPoint = llPoint;
    }

    /**
     * 生成指示点，第一个为选中状态
     *
     * @param size        点的大小（px），也作为点的间距
     * @param count       点的个数
     * @param selectRes   选中图
     * @param unselectRes 未选中图
     */
    public void initPointView(int size, int count, int selectRes, int unselectRes) {
        mSelectRes = selectRes;
        mUnselectRes = unselectRes;
        mLlPoint.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half the size on each side leaves one full size between neighbouring dots; e.g. size
            // 20 leaves 20 px between dots.
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            point.setLayoutParams(lp);
            point.setImageResource(i == 0 ? selectRes : unselectRes);
            mLlPoint.addView(point);
        }
    }

    /**
     * 页面切换时更新选中的点
     */
    public void onPagerSelected(int position) {
        int count = mLlPoint.getChildCount();
        if (count == 0) {
            return;
        }
        // Modulo maps pager positions beyond the dot count back onto the dots; e.g. position 7
        // with 3 dots selects dot 1.
        int selected = position % count;
        for (int i = 0; i < count; i++) {
            ((ImageView) mLlPoint.getChildAt(i)).setImageResource(i == selected ? mSelectRes : mUnselectRes);
        }
    }

    // 轮播图自动翻页（频道页、首页 banner）
    private Handler mHandler;
    private Runnable mTask;
    private long mPeriod;

    /**
     * 准备自动翻页：每次翻到下一页，到最后一页后回到第一页
     */
    public void initTask() {
        // Removes any task already posted, so initialising again never leaves two loops running.
        stopTask();
        mHandler = new Handler(Looper.getMainLooper());
        mTask = new Runnable() {
            @Override
            public void run() {
                // With no adapter or only one page nothing moves, but the task still reschedules
                // itself below.
                if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
                    int next = (mViewPager.getCurrentItem() + 1) % mViewPager.getAdapter().getCount();
                    // Forward moves scroll smoothly; the wrap back to page 0 jumps without
                    // animation.
                    mViewPager.setCurrentItem(next, next != 0);
                }
                // Reposting itself keeps the loop going every mPeriod milliseconds until stopTask
                // removes it.
                mHandler.postDelayed(this, mPeriod);
            }
        };
    }

    /**
     * 延迟 delay 毫秒后开始，每 period 毫秒翻一页
     */
    public void startRepeat(long delay, long period) {
        if (mTask == null) {
            initTask();
        }
        mPeriod = period;
        // The task reads mPeriod on every run, so it is set first; removing before posting keeps a
        // repeated startRepeat from queuing a second copy.
        mHandler.removeCallbacks(mTask);
        mHandler.postDelayed(mTask, delay);
    }

    /**
     * 停止自动翻页
     */
    public void stopTask() {
        // Does nothing when initTask has not run yet.
        if (mHandler != null && mTask != null) {
            mHandler.removeCallbacks(mTask);
        }
    }
}
