/*
 * Shows one store's comments in a pull-to-refresh RecyclerView, with a header (average grade,
 * stars, label filter chips) and two optional link buttons. initViews must run before initData,
 * because initData reads the arguments and the refresh helper that initViews sets up. initData
 * creates the presenter once and asks for the first page. The presenter answers through
 * loadListData, error, toPraise, showCommentBtn and showRemandbtn. mLabel is the shared filter
 * state: the chips change it and reload, and getParam sends it as "val". A row's praise state is
 * updated both by the presenter callback and by EventBus events.
 */
package com.solletia.comment.list.view;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.comment.R;
import com.solletia.comment.detail.model.entity.CommentContentsVo;
import com.solletia.comment.detail.model.entity.CommentDetailData;
import com.solletia.comment.list.adapter.StoreCommentListAdapter;
import com.solletia.comment.list.model.entity.CommentBtnVo;
import com.solletia.comment.list.model.entity.CommentStoreDataList;
import com.solletia.comment.list.model.entity.EventBusVo;
import com.solletia.comment.list.model.entity.LabelVo;
import com.solletia.comment.list.model.entity.ShareContent;
import com.solletia.comment.list.presenter.impl.CommentStorePresenterImpl;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.helper.CiwHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

public class StoreCommentFragment extends JHBaseFragment implements CommentStoreView, IPullRefreshLister, ScrollableHelper.ScrollableContainer {
    /**
     * Bundle keys written by newInstance and read back in initViews.
     */
    public static final String STORE_ID   = "store_id";
    public static final String LABEL      = "label";
    public static final String PRODUCT_ID = "product_id";
    public static final String IS_REFRESH = "is_refresh";
    public static final String IS_SHOW_DP_BTN = "is_show_dp_btn";
    @BindView(R.id.ll_comment_list)
    LinearLayout mLlCommentList;
    @BindView(R.id.rv_comment_list)
    RecyclerView mRvCommentList;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R.id.tv_suspension_btn)
    LinearLayout mSuspensionBtn;
    @BindView(R.id.bottom_btn)
    LinearLayout mCommentBtn;
    @BindView(R.id.tv_comment_btn_text)
    TextView mCommentBtnText;
    @BindView(R.id.tv_remand_btn_text)
    TextView mRemandBtnText;
    private AbEmptyViewHelper  mEmptyViewHelper;
    private PullRefreshHelper mPullRefreshHelper;
    private CommentStorePresenterImpl mStorePresenter;
    private StoreCommentListAdapter mStoreCommentListAdapter;

    /**
     * Current filter value; it defaults to "all" and is compared against each LabelVo value to
     * mark the selected chip.
     */
    private String mStoreId;
    private String mLabel;
    private String mProducId;
    private boolean mIsShowDpBtn;
    private View mFootNoData;
    /**
     * Header and footer views, inflated in initViews and attached to the list by RecyclerBuild.
     */
    private View mHeadView;
    private TextView mTvGrade;
    private LinearLayout mLlFilter;
    private StarBar mStarBar;
    private OnShareDataCallback mShareDataCallback;

    /**
     * Same as the five-argument factory with isShowDpBtn set to false, so neither link button is
     * requested.
     */
    public static StoreCommentFragment newInstance(String storeId, String label, String producId, boolean isRefresh){
        return newInstance(storeId, label, producId, isRefresh, false);
    }

    public static StoreCommentFragment newInstance(String storeId, String label, String producId, boolean isRefresh, boolean isShowDpBtn){
        Bundle bundle = new Bundle();
        bundle.putString(STORE_ID, storeId);
        bundle.putString(LABEL, label);
        bundle.putString(PRODUCT_ID, producId);
        bundle.putBoolean(IS_REFRESH, isRefresh);
        bundle.putBoolean(IS_SHOW_DP_BTN, isShowDpBtn);

        StoreCommentFragment fragment = new StoreCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.comment_activity_view;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Inflated without a parent because RecyclerBuild adds it to the list as a header below.
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.comment_head_star_filter, null);
        mTvGrade = (TextView) mHeadView.findViewById(R.id.tv_grade);
        mStarBar = (StarBar) mHeadView.findViewById(R.id.star_bar);
        mStarBar.setIntegerMark(false);
        mStarBar.setTouchable(false);
        mLlFilter = (LinearLayout) mHeadView.findViewById(R.id.ll_filter);
        mFootNoData = LayoutInflater.from(mContext).inflate(R.layout.comment_no_data, null);

        mEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, mContext);
        // The network-error view's retry reloads from the first page.
        mEmptyViewHelper.setNetWorkErrorView(view -> initData());
        //****初始化view
        mStoreCommentListAdapter = new StoreCommentListAdapter(mContext);
        //****初始化刷新布局
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mRfLayout.setHoldFootView(true);

        ((SimpleItemAnimator)mRvCommentList.getItemAnimator()).setSupportsChangeAnimations(false);
        new RecyclerBuild(mRvCommentList)
                .bindAdapter(mStoreCommentListAdapter, true)
                .addHeadView(mHeadView)
                .addFootView(mFootNoData)
                .setLinerLayout(true);
        // Stays hidden until a first page comes back empty.
        mFootNoData.setVisibility(View.GONE);

        addListener();
        Bundle args = getArguments();
        if(null != args){
            mStoreId = args.getString(STORE_ID);
            // "all" is used when the key is absent.
            mLabel = args.getString(LABEL, "all");
            mProducId = args.getString(PRODUCT_ID);
            // Pull-to-refresh stays enabled unless the caller passed false.
            mPullRefreshHelper.setRreshEnable(args.getBoolean(IS_REFRESH, true));
            mIsShowDpBtn = args.getBoolean(IS_SHOW_DP_BTN);
        }

        mSuspensionBtn.setBackground(new AbDrawableUtil(getContext())
                .setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(20).setBackgroundColor(R.color.white)
                .setStroke(2, R.color.service_cl_cccccc).build());
    }

    private void addListener() {
        // "1" (already praised) sends "-1" to undo it, and "0" sends "1". Any other status value
        // does nothing.
        mStoreCommentListAdapter.setOnPraiseListener((commentId, praiseStatus, position) -> {
            if ("1".equals(praiseStatus)) {
                mStorePresenter.toPraise(commentId, "-1", position);
            } else if ("0".equals(praiseStatus)) {
                mStorePresenter.toPraise(commentId, "1", position);
            }
        });
        mRvCommentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list scrolls, the floating button slides right by its own width plus
                // 15dp (for example 200 px + 45 px at density 3), moving it off screen. When
                // scrolling stops it slides back.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mSuspensionBtn.animate().translationX(0).setDuration(300).start();
                } else {
                    mSuspensionBtn.animate().translationX(
                            mSuspensionBtn.getWidth() + AbDisplayUtil.dip2px(15)).setDuration(300).start();
                }
            }
        });
    }

    /**
     * isInit chooses between the helper's first-page number and its next load-more page number.
     * The page size comes from the helper in both cases.
     */
    private HashMap<String, Object> getParam(boolean isInit){
        HashMap<String, Object> param = new HashMap<>();
        param.put("val", mLabel);
        param.put("store_id", mStoreId);
        if(isInit){
            param.put("pageNum", mPullRefreshHelper.getInitPageNum());
        } else {
            param.put("pageNum", mPullRefreshHelper.getLoadMorePageNum());
        }
        param.put("pageSize", mPullRefreshHelper.getPageSize());
        // product_id is sent only when one was given.
        if(!TextUtils.isEmpty(mProducId)){
            param.put("product_id", mProducId);
        }
        return param;
    }

    @Override
    public void initData() {
        // Created only once and reused by retries, filter changes and refreshes.
        if(null == mStorePresenter){
            mStorePresenter = new CommentStorePresenterImpl((BaseActivity) mContext, this);
        }
        // Always requests the first page, so a new filter replaces the list instead of appending
        // to it.
        mStorePresenter.loadStoreListCommentPresenter(mPullRefreshHelper.getInitPageNum(), getParam(true), true);
        //物料
        if (mIsShowDpBtn) {
            mStorePresenter.getCommentBtnInfo();
            mStorePresenter.getDpListRemandBtn(mStoreId);
        }
    }

    @Override
    public void onLoadMore() {
        mStorePresenter.loadStoreListCommentPresenter(mPullRefreshHelper.getLoadMorePageNum(), getParam(false), false);
    }

    @Override
    public void onRefresh() {
        // Same first-page request as initData; only the final flag passed to the presenter
        // differs.
        mStorePresenter.loadStoreListCommentPresenter(mPullRefreshHelper.getInitPageNum(), getParam(true), false);
    }

    @Override
    public void loadListData(CommentStoreDataList commentStoreDataList, int pageNum) {
        mLlCommentList.setVisibility(View.VISIBLE);
        List<CommentDetailData> lists = commentStoreDataList.getLists();
        // Every content entry of every non-null comment starts folded. Null comments are skipped.
        for (int i = 0; i < lists.size(); i++) {
            CommentDetailData commentDetailData = lists.get(i);
            if(null != commentDetailData){
                List<CommentContentsVo> contents = commentDetailData.getContents();
                for (int j = 0; j < contents.size(); j++) {
                    contents.get(j).setFold(true);
                }
            }
        }
        // A first page rebuilds the header and replaces the list; any other page is appended.
        if (pageNum == mPullRefreshHelper.getInitPageNum()) {
            initAverage(commentStoreDataList);
            List<LabelVo> labels = commentStoreDataList.getLabels();
            if(AbPreconditions.checkNotEmptyList(labels)){
                mLlFilter.setVisibility(View.VISIBLE);
                initFilter(labels);
            } else {
                mLlFilter.setVisibility(View.GONE);
            }
            mStoreCommentListAdapter.replaceAll(lists);
            mPullRefreshHelper.listViewNotifyDataSetChangedNum(true, lists, mRfLayout, false, 4);
            if(AbPreconditions.checkNotEmptyList(lists)){
                mFootNoData.setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The empty footer fills the space under the header. With a 1920 px screen, 44dp =
                // 132 px and a 400 px header, it gets 1388 px.
                layoutParams.height = AbDisplayUtil.getScreenHeight() - AbDisplayUtil.dip2px(44) - mHeadView.getHeight();
                mFootNoData.setLayoutParams(layoutParams);
                mFootNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mFootNoData.setVisibility(View.GONE);
            mStoreCommentListAdapter.addAll(lists);
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, lists, mRfLayout);
        }
        // Runs for every page, including load-more pages, with that page's share content.
        if(null != mShareDataCallback){
            mShareDataCallback.onShareDataOk(commentStoreDataList.getShare_content());
        }
    }

    private void initAverage(CommentStoreDataList commentStoreDataList) {
        String average = commentStoreDataList.getAverage();
        if (!TextUtils.isEmpty(average)) {
            mTvGrade.setVisibility(View.VISIBLE);
            mStarBar.setVisibility(View.VISIBLE);
            mTvGrade.setText(commentStoreDataList.getAverage());
            // Fractional marks are shown, since initViews turned off integer marks; "4.5" gives
            // four and a half stars.
            float starMark = ParseUtil.parseFloat(average);
            mStarBar.setStarMark(starMark);
        } else {
            mTvGrade.setVisibility(View.GONE);
            mStarBar.setVisibility(View.GONE);
        }

    }

    private void initFilter(List<LabelVo> lists) {
        // Cleared first, because each first page rebuilds all chips.
        mLlFilter.removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            TextView childView = (TextView) TextView.inflate(mContext, R.layout.comment_tag_flow_layout, null);
            LabelVo labelVo = lists.get(i);
            String val = labelVo.getVal();
            // Only the chip whose value matches mLabel is selected.
            childView.setSelected(mLabel.equals(val));
            ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
            actionAppDataVo.setVal(val);
            AnalysisUtils.getInstance().setPreAnalysisData(childView, "com_list_filter", null, actionAppDataVo);
            // Label text is the name followed by its count in parentheses, e.g. "Good(12)".
            childView.setText(labelVo.getName() + "(" + labelVo.getNum() + ")");
            childView.setOnClickListener(v -> {
                // Tapping the chip that is already selected does not reload.
                if(!mLabel.equals(val)){
                    mLabel = val;
                    initData();
                }
            });
            // Every chip after the first gets a 10dp left margin.
            if (i>0){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(AbDisplayUtil.dip2px(10), 0, 0, 0);
                childView.setLayoutParams(layoutParams);
            }
            mLlFilter.addView(childView);
        }
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    @Override
    public void error(Throwable e) {
        // The list container is made visible so the empty or error view shows in it. Retry reloads
        // the first page.
        mLlCommentList.setVisibility(View.VISIBLE);
        mEmptyViewHelper.endRefreshNotList(e, view -> initData());
    }

    @Override
    public void toPraise(boolean isPraise, int position) {
        // position is the index the adapter reported to the praise listener, and it is used to
        // look up the same data list.
        CommentDetailData commentListData = mStoreCommentListAdapter.getDatas().get(position);
        if (isPraise) {
            AbToast.show("点赞成功");
            commentListData.setIs_favour("1");
            // The count is stored as a string: it is parsed, moved by one and written back, so "7"
            // becomes "8" on praise and "6" on cancel.
            commentListData.setFavour_times("" + (ParseUtil.parseInt(commentListData.getFavour_times()) + 1));
        }else{
            AbToast.show("取消成功");
            commentListData.setIs_favour("0");
            commentListData.setFavour_times("" + (ParseUtil.parseInt(commentListData.getFavour_times()) - 1));
        }
        mStoreCommentListAdapter.getDatas().set(position, commentListData);
        // Passing a payload lets the adapter do a partial rebind of this row.
        mStoreCommentListAdapter.notifyItemChanged(position, 1);
    }

    @Override
    public void showCommentBtn(HttpResult<CommentBtnVo> commentBtnVoHttpResult) {
        // Nothing happens on a null result or null data, or when buttons were not enabled for this
        // fragment.
        if (null == commentBtnVoHttpResult || null == commentBtnVoHttpResult.getData() || !mIsShowDpBtn) {
            return;
        }
        if(commentBtnVoHttpResult.getData().isShow()){
            mCommentBtnText.setText(commentBtnVoHttpResult.getData().getName());
            mCommentBtn.setVisibility(View.VISIBLE);
            // The click records analytics with the link and store id, then opens that link.
            mCommentBtn.setOnClickListener(v -> {
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setLink(commentBtnVoHttpResult.getData().getLink());
                actionAppDataVo.setDataId(mStoreId);
                AnalysisUtils.getInstance().setPreAnalysisData(v, "dp_write_money", null, actionAppDataVo);
                CiwHelper.startActivity(commentBtnVoHttpResult.getData().getLink());
            });
        } else {
            mCommentBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRemandbtn(HttpResult<CommentBtnVo> commentBtnVoHttpResult) {
        // Same guard as showCommentBtn. Here the result drives the floating button that the scroll
        // listener slides in and out.
        if (null == commentBtnVoHttpResult || null == commentBtnVoHttpResult.getData() || !mIsShowDpBtn) {
            return;
        }
        if (commentBtnVoHttpResult.getData().isShow()) {
            mSuspensionBtn.setVisibility(View.VISIBLE);
            mRemandBtnText.setText(commentBtnVoHttpResult.getData().getName());
            mSuspensionBtn.setOnClickListener(v -> {
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setLink(commentBtnVoHttpResult.getData().getLink());
                actionAppDataVo.setDataId(mStoreId);
                AnalysisUtils.getInstance().setPreAnalysisData(v, "dp_kezi_float", null, actionAppDataVo);
                CiwHelper.startActivity(commentBtnVoHttpResult.getData().getLink());
            });
        } else {
            mSuspensionBtn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(BaseResponse baseResponse) {
        // Syncs praise state changed elsewhere. The count is taken as an absolute value, unlike
        // the ±1 in toPraise. Only events carrying an EventBusVo (posted by the comment detail
        // page) are for this list; its position must be valid in the current list.
        if (!(baseResponse.getData() instanceof EventBusVo)) return;
        // The event's position is used directly as an index into the adapter's current data.
        EventBusVo eventBusVo = (EventBusVo) baseResponse.getData();
        int position = eventBusVo.getPosition();
        CommentDetailData commentListData = mStoreCommentListAdapter.getDatas().get(position);
        commentListData.setFavour_times("" + eventBusVo.getCount());
        if (eventBusVo.isPraise()) {
            commentListData.setIs_favour("1");
        } else {
            commentListData.setIs_favour("0");
        }
        mStoreCommentListAdapter.getDatas().set(position, commentListData);
        mStoreCommentListAdapter.notifyItemChanged(position, 1);
    }

    @Override
    public View getScrollableView() {
        return mRvCommentList;
    }

    /**
     * The callback is called from loadListData after each page.
     */
    public void setOnShareDataCallback(OnShareDataCallback callback){
        mShareDataCallback = callback;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * Receives the share content of each loaded page.
     */
    interface OnShareDataCallback{
        void onShareDataOk(ShareContent shareContent);
    }
}
