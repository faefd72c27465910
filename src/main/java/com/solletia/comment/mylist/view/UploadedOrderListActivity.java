/*
 * Shows a paged list of uploaded orders under a banner header, with a full-height "no data"
 * footer. initViews builds the header, the error view, the paging helper, the footer and the
 * adapter. initData, which also runs on pull-to-refresh and on network-error retry, requests the
 * first page and the banner as two independent requests. getDatas replaces rows for the first page
 * and appends them for later pages, then shows the footer only while the adapter holds no rows.
 * getBanner shrinks that footer by the banner's height, so that header and footer together fill
 * the screen less 44dp.
 */
package com.solletia.comment.mylist.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.R2;
import com.solletia.comment.api.ApiManager;
import com.solletia.comment.mylist.adapter.MyCommentListAdapter;
import com.solletia.comment.mylist.model.entity.BannerVo;
import com.solletia.comment.mylist.model.entity.CommentListResult;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 已上传订单列表
 */
@Route(path = "/comment/mylist/view/UploadedOrderListActivity")
public class UploadedOrderListActivity extends JHBaseTitleActivity implements IPullRefreshLister {

    /**
     * The _ViewBinding class assigns these two fields directly, so they must not be private.
     */
    @BindView(R2.id.rv_order_list)
    RecyclerView mRvOrderList;
    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;
    MyCommentListAdapter mAdapter;
    PullRefreshHelper mPullRefreshHelper;
    AbEmptyViewHelper mAbEmptyViewHelper;
    /**
     * The banner lives in the header view inflated in initViews rather than in the activity
     * layout, so it is looked up by hand instead of bound.
     */
    private SimpleDraweeView mGivBanner;
    /**
     * Footer holding the empty-state text; visible only while the adapter is empty.
     */
    View mFootNoData;

    @Override
    public int layoutId() {
        return R.layout.comment_activity_uploaded_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("评价有礼上传订单");
        showTitleBottomLine();
        View headView = LayoutInflater.from(this).inflate(R.layout.comment_head_adv, null);
        mGivBanner = headView.findViewById(R.id.giv_banner);
        // The error view's retry reloads both the first page and the banner.
        mAbEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, this);
        mAbEmptyViewHelper.setNetWorkErrorView(view -> {
            initData();
        });
        // The helper supplies the page size, the first page number and the next page number that
        // getDatas sends, and calls back onRefresh and onLoadMore.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mFootNoData = LayoutInflater.from(this).inflate(R.layout.comment_no_data, null);
        ((TextView) mFootNoData.findViewById(R.id.tv_no_data_desc)).setText("暂无已上传订单");
        // Starting height is screen height less 44dp; on a 1920px-high screen where 44dp is 132px,
        // that is 1788px. getBanner later sets the final height.
        mFootNoData.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AbDisplayUtil.getScreenHeight() - AbDisplayUtil.dip2px(44)));
        mAdapter = new MyCommentListAdapter(this);
        // The footer is hidden right after it is added, so no empty state shows before the first
        // response arrives.
        new RecyclerBuild(mRvOrderList).bindAdapter(mAdapter, true).setLinerLayout(true).addHeadView(headView).addFootView(mFootNoData);
        mFootNoData.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        getDatas(mPullRefreshHelper.getInitPageNum(), true);
        getBanner();
    }

    /**
     * pageNum decides between replacing and appending rows; only the initial load passes true,
     * which adds the doOnSubscribe(this) hook.
     */
    private void getDatas(final int pageNum, boolean isShowMyDialog) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("pageNum", pageNum);
        mapParams.put("pageSize", mPullRefreshHelper.getPageSize());
        AbRxJavaUtils.toSubscribe(isShowMyDialog ? ApiManager.getInstance().getUploadedDpOrder(mapParams).doOnSubscribe(this)
                        : ApiManager.getInstance().getUploadedDpOrder(mapParams), bindToLifecycle(),
                new NetSubscriber<CommentListResult>(mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<CommentListResult> httpResult) {
                        // A null response or null data leaves the current rows as they are.
                        if (httpResult == null || httpResult.getData() == null) {
                            return;
                        }
                        // A non-empty first page replaces all rows and a later page appends. An
                        // empty later page changes nothing, so the earlier rows stay.
                        if (!isEmpty(httpResult.getData().getLists())) {
                            if (pageNum == mPullRefreshHelper.getInitPageNum()) {
                                mAdapter.replaceAll(httpResult.getData().getLists());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(true, httpResult.getData().getLists(), mRfLayout);
                            } else {
                                mAdapter.addAll(httpResult.getData().getLists());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(false, httpResult.getData().getLists(), mRfLayout);
                            }
                        } else if (pageNum == mPullRefreshHelper.getInitPageNum()) {
                            // An empty first page clears the old rows and resets paging.
                            mAdapter.replaceAll(new ArrayList<>());
                            mPullRefreshHelper.listViewNotifyDataSetChanged(true, new ArrayList<>(), mRfLayout);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows an error state whose retry action reloads everything through
                        // initData.
                        super.onError(e);
                        //需要重试
                        mAbEmptyViewHelper.endRefreshNotList(e, v -> {
                            initData();
                        });
                    }

                    @Override
                    public void commonCall(Throwable throwable) {
                        super.commonCall(throwable);
                        // Ends the pull animation whatever the outcome. The footer then follows
                        // the adapter's row count, so a cleared first page shows it as well.
                        mRfLayout.refreshComplete();
                        if (isEmpty(mAdapter.getDatas())) {
                            mFootNoData.setVisibility(View.VISIBLE);
                        } else {
                            mFootNoData.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Takes no paging parameters; only the first banner in the response is used.
     */
    private void getBanner() {
        HashMap<String, Object> mapParams = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCommentListBanner(mapParams), bindToLifecycle(),
                new NetSubscriber<List<BannerVo>>(mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<List<BannerVo>> httpResult) {
                        int footHeight;
                        // With no banner, the footer keeps its full height. Otherwise it loses the
                        // banner's height: on a 1080px-wide screen, 1080 * 120 / 375 = 345 in
                        // integer division (345.6 truncated).
                        if (httpResult == null || isEmpty(httpResult.getData())) {
                            footHeight = AbDisplayUtil.getScreenHeight() - AbDisplayUtil.dip2px(44);
                        } else {
                            loadBanner(httpResult.getData().get(0));
                            footHeight = AbDisplayUtil.getScreenHeight() - AbDisplayUtil.dip2px(44) - (AbDisplayUtil.getScreenWidth() * 120) / 375;
                        }
                        // 脚已放进列表，布局参数归列表所有：只改高度
                        mFootNoData.getLayoutParams().height = footHeight;
                        mFootNoData.requestLayout();
                    }
                });
    }

    /**
     * Sizes the banner to a 120:375 ratio of the screen width, the same ratio getBanner subtracts
     * from the footer, and wires a click that records analysis data before opening the link.
     */
    private void loadBanner(final BannerVo vo) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics displayMetrics = AbDisplayUtil.getDisplayMetrics();
        if (!TextUtils.isEmpty(vo.getImg_url())) {
            // Multiplying before dividing keeps integer precision; 1080px wide gives 345px.
            lp.height = (displayMetrics.widthPixels * 120) / 375;
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(mGivBanner)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setUrl(vo.getImg_url(), ImgCropRuleEnum.RULE_750)
                    .builder();
        } else {
            // With no image URL the banner collapses to a one-pixel strip, yet the click handler
            // below is still set.
            lp.height = 1;
        }
        mGivBanner.setLayoutParams(lp);
        AbViewUtils.setOnclickLis(mGivBanner, view -> {
            ActionAppDataVo actionVo = new ActionAppDataVo();
            actionVo.setLink(vo.getLink());
            AnalysisUtils.getInstance().setPreAnalysisData(view, "com_order_adv", null, actionVo);
            CiwHelper.startActivity(mBaseActivity, vo.getLink());
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more passes false, so no request dialog hook is added.
        getDatas(mPullRefreshHelper.getLoadMorePageNum(), false);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the banner as well as the first page.
        initData();
    }
}
