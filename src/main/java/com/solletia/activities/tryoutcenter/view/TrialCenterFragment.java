/*
 * Shows one status's list of trial activities with paging and a countdown text for each item,
 * updated every second. initData reads the status key from the arguments and creates the adapter,
 * the handler and the presenter; onLazyLoad then asks for the first page. Each page comes back
 * through onGetListSuccess, which turns server seconds into millisecond differences, replaces or
 * appends the adapter data, and feeds the items to a single CountDownThread. That thread lowers
 * the differences every second, rewrites each item's text and posts a message that makes
 * SafeHandler refresh the adapter. onDestroyView stops the thread and drops pending messages.
 */
package com.solletia.activities.tryoutcenter.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.activities.ICouponListView;
import com.solletia.activities.tryoutcenter.TrialCenterController;
import com.solletia.activities.tryoutcenter.adapter.TrialCenterAdapter;
import com.solletia.activities.tryoutcenter.presenter.TrialCenterPresenterImpl;
import com.solletia.activities.tryoutcenter.vo.TrialCenterVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PtrFrameLayout;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import static com.solletia.activities.tryoutcenter.global.Constants.TRIALCENTER_URL_REPORT;
import static com.solletia.activities.tryoutcenter.global.Constants.TRIALCENTER_URL_UNDERWAY;

public class TrialCenterFragment extends JHBaseFragment
        implements IPullRefreshLister, ICouponListView<TrialCenterVo.ActivityListsBean> {

    /**
     * Argument key under which getInstance stores the status key.
     */
    private static final String TRIAL_URL = "trial_url";
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;
    private PullRefreshHelper mPullRefreshHelper;
    private TrialCenterAdapter mAdapter;
    private TrialCenterController.TrialCenterPresenter mPresenter;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    @BindView(R.id.ll_default)
    LinearLayout mLlDefault;
    @BindView(R.id.nsv_scroll)
    NestedScrollView mNsvScroll;
    /**
     * Status key for this page, sent as the list filter and used to pick the countdown wording.
     */
    private String mtrialType;
    private SafeHandler mHandler;
    /**
     * Created on the first successful page and reused for later pages until the view is destroyed.
     */
    private CountDownThread timeThread;

    @Override
    public int layoutId() {
        return R.layout.fragment_activitieslist;
    }

    /**
     * The status key travels in the fragment arguments, so initData can read it back with
     * getString, also after the system recreates the fragment.
     */
    public static TrialCenterFragment getInstance(String url) {
        TrialCenterFragment fragment = new TrialCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TRIAL_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The fragment is handed in as the IPullRefreshLister, whose onRefresh and onLoadMore it
        // implements.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mPullRefreshHelper.setRreshEnable(false);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mLlDefault, getActivity());
        mAbEmptyViewHelper.setEmptyViewData("暂无数据", R.drawable.ic_no_store);
        PtrFrameLayout.LayoutParams params = (PtrFrameLayout.LayoutParams) rvRecyclerView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        rvRecyclerView.setLayoutParams(params);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Relies on initData having created mPresenter; this first request shows the loading
        // dialog.
        mPresenter.getTrialCenterList(mPullRefreshHelper.getInitPageNum(), mtrialType, true);

    }

    @Override
    public void initData() {
        mtrialType = getArguments().getString(TRIAL_URL);
        mAdapter = new TrialCenterAdapter(getActivity(), mtrialType);
        // The cast needs the host activity to be a BaseActivity; the handler is created here, so
        // it delivers messages on this thread's looper.
        mHandler = new SafeHandler((BaseActivity) getActivity(), mAdapter);
        new RecyclerBuild(rvRecyclerView)
                .bindAdapter(mAdapter, true)
                .setLinerLayout(true);

        // Reuses an existing presenter if initData runs again.
        if (mPresenter == null) {
            mPresenter = new TrialCenterPresenterImpl(this);
        }
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view reloads the first page with the dialog shown.
                mPresenter.getTrialCenterList(mPullRefreshHelper.getInitPageNum(), mtrialType, true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        mRfLayout.setHoldFootView(true);
        // Later pages load without the dialog.
        mPresenter.getTrialCenterList(mPullRefreshHelper.getLoadMorePageNum(), mtrialType, false);
    }

    @Override
    public void onRefresh() {
        mPresenter.getTrialCenterList(mPullRefreshHelper.getInitPageNum(), mtrialType, false);
    }

    @Override
    public void onGetListSuccess(int pagerIndex,
                                 List<TrialCenterVo.ActivityListsBean> activity_lists) {
        //计算的是时间差
        for (int i = 0; i < activity_lists.size(); i++) {
            TrialCenterVo.ActivityListsBean activityListsBean = activity_lists.get(i);
            // Server times are whole seconds parsed as int, so a non-numeric or out-of-int-range
            // value throws NumberFormatException.
            long sys_time = Integer.parseInt(activityListsBean.getSystem_time());//系统时间
            long act_starttime = Integer.parseInt(activityListsBean.getAct_starttime());
            long act_endtime = Integer.parseInt(activityListsBean.getAct_endtime());
            //还没开始需要计算的时间
            long start_diffTime = (act_starttime - sys_time) * 1000;
            long end_diffTime = (act_endtime - sys_time) * 1000;
            activityListsBean.setStart_diffTime(start_diffTime);
            activityListsBean.setEnd_diffTime(end_diffTime);

        }
        // The first page number replaces the list; any other page is appended.
        if (pagerIndex == mPullRefreshHelper.getInitPageNum()) {
            mAdapter.replaceAll(activity_lists);
            mPullRefreshHelper.listViewNotifyDataSetChanged(true, activity_lists, mRfLayout);
        } else {
            mAdapter.addAll(activity_lists);
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, activity_lists, mRfLayout);
        }

        //开启线程---计算倒计时
        if (timeThread == null) {
            timeThread = new CountDownThread(activity_lists, mtrialType);
            new Thread(timeThread).start();
        } else {
            timeThread.updateList(activity_lists);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommonCall(Throwable t) {
        //根据数据显示缺省页
        mAbEmptyViewHelper.endRefresh(mAdapter.getDatas(), t, null);
        // With no adapter data the pull layout is hidden and mNsvScroll is shown instead; with
        // data the reverse.
        if (!AbPreconditions.checkNotEmptyList(mAdapter.getDatas())) {
            mRfLayout.setVisibility(View.GONE);
            mNsvScroll.setVisibility(View.VISIBLE);
        } else {
            mRfLayout.setVisibility(View.VISIBLE);
            mNsvScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable t) {
        mPullRefreshHelper.listViewNotifyDataSetChanged(t, mRfLayout);
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }


    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    /**
     * 把时间毫秒数转换为对应的格式(00天00时00分00秒)
     */
    public String calcTimeToString(long diffMs) {
        // Each unit is padded to two digits when below 10: 90061000 ms gives 1 day, 1 hour, 1
        // minute and 1 second, so 01天01时01分01秒. Days are not capped, so 100 days shows three
        // digits.
        long diffSeconds = diffMs / 1000 % 60;
        long diffMinutes = diffMs / (60 * 1000) % 60;
        long diffHours = diffMs / (60 * 60 * 1000) % 24;
        long diffDays = diffMs / (24 * 60 * 60 * 1000);
        StringBuffer date = new StringBuffer();
        //天
        if (diffDays < 10) {
            date.append("0");
        }
        date.append(diffDays).append("天");
        //时
        if (diffHours < 10) {
            date.append("0");
        }
        date.append(diffHours).append("时");
        //分
        if (diffMinutes < 10) {
            date.append("0");
        }
        date.append(diffMinutes).append("分");
        //秒
        if (diffSeconds < 10) {
            date.append("0");
        }
        date.append(diffSeconds).append("秒");
        return date.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the thread and removing queued messages keeps adapter refreshes from arriving
        // after the view is gone.
        if (timeThread != null) {//销毁线程
            timeThread.stopThread();
            timeThread = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        Log.v(TAG_LOG, "onDestroyView");
    }

    //子线程
    class CountDownThread implements Runnable {

        /**
         * The list the loop counts down: the first page passed in, later grown by updateList.
         */
        List<TrialCenterVo.ActivityListsBean> mList;
        private final String mtrialType;
        /**
         * Volatile so a stopThread call from the main thread is seen by the running loop on its
         * next check.
         */
        volatile boolean endThread;

        public void stopThread() {
            endThread = true;
        }

        public CountDownThread(List<TrialCenterVo.ActivityListsBean> activity_lists, String mtrialType) {
            this.mList = activity_lists;
            this.mtrialType = mtrialType;
        }

        public void updateList(List<TrialCenterVo.ActivityListsBean> activity_lists) {
            // Appends from the main thread to the same list the worker loop walks.
            mList.addAll(activity_lists);
        }

        @Override
        public void run() {
            // Each pass stores the differences minus 1000 but formats the values from before the
            // subtraction: an end difference of 3000 is stored as 2000 while its text shows
            // 00天00时00分03秒.
            while (!endThread) {
                try {
                    for (int i = 0; i < mList.size(); i++) {
                        long start_diffTime = mList.get(i).getStart_diffTime();
                        long end_diffTime = mList.get(i).getEnd_diffTime();
                        mList.get(i).setEnd_diffTime(end_diffTime - 1000);
                        mList.get(i).setStart_diffTime(start_diffTime - 1000);
                        Log.v("time-----", "end_diffTime:" + end_diffTime + "," + "start_diffTime" + start_diffTime);
                        String diffTime = calcTimeToString(end_diffTime);
                        String startTime = calcTimeToString(start_diffTime);
                        // For the running status only the end time counts; for the upcoming status
                        // the text moves from start countdown to started to ended; for any other
                        // key no text is set.
                        if (TRIALCENTER_URL_UNDERWAY.equals(mtrialType)) {//正在进行
                            if (end_diffTime >= 1000) {
                                mList.get(i).setCountdown_text(diffTime + "后结束");
                            } else {
                                mList.get(i).setCountdown_text("活动已结束");
                            }
                        } else if (TRIALCENTER_URL_REPORT.equals(mtrialType)) {//试用预告
                            if (start_diffTime >= 1000) {
                                mList.get(i).setCountdown_text(startTime + "后开始");
                            } else if (start_diffTime < 1000 && end_diffTime >= 1000) {
                                mList.get(i).setCountdown_text("活动已开始");
                            } else if (start_diffTime < 1000 && end_diffTime < 1000) {
                                mList.get(i).setCountdown_text("活动已结束");
                            }
                        }

                    }
                    // what 1 is the only code SafeHandler acts on; it makes the adapter redraw on
                    // the handler's thread.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    // The one-second sleep matches the 1000 ms taken off each difference per pass.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Static, holding the activity only weakly, so it does not keep the activity alive; once the
     * activity is collected, messages no longer refresh the adapter.
     */
    private static class SafeHandler extends Handler {
        private final WeakReference<BaseActivity> mActivty;
        private final TrialCenterAdapter mAdapter;

        public SafeHandler(BaseActivity activity, TrialCenterAdapter mAdapter) {
            mActivty = new WeakReference<BaseActivity>(activity);
            this.mAdapter = mAdapter;
        }

        @Override
        public void handleMessage(Message msg) {
            final BaseActivity mActivity = mActivty.get();
            if (mActivity != null) {
                switch (msg.what) {
                    case 1: //time
                        mAdapter.customNotify();
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }
}
