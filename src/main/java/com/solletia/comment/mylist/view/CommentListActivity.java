/*
 * Shows the user's reviews as a list filtered by status tabs, where status 0, 1 and 10 are the
 * three tabs. initViews builds the title bar, a banner header, the empty and error view,
 * pull-to-refresh, and a RecyclerView with one header and two footers. initData then creates the
 * presenter once and asks it for tab counts, the list and the banner. The presenter answers
 * through the CommentListView callbacks loadView, loadBanner, refreshComplete and error. mStatus
 * is the shared state: the route injects it, tab clicks change it, and it is sent as the "status"
 * request parameter. It also picks the empty-list message and the tab selected by default.
 */
package com.solletia.comment.mylist.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.R2;
import com.solletia.comment.mylist.RefreshEvent;
import com.solletia.comment.mylist.adapter.MyCommentListAdapter;
import com.solletia.comment.mylist.model.entity.BannerVo;
import com.solletia.comment.mylist.model.entity.CommentListResult;
import com.solletia.comment.mylist.model.entity.CommentListVo;
import com.solletia.comment.mylist.model.entity.LableItemVo;
import com.solletia.comment.mylist.presenter.CommentListPresenter;
import com.solletia.comment.mylist.presenter.impl.CommentListPresenterImpl;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.tabview.ColorFlipPagerTitleView;
import com.solletia.component.widgets.tabview.LinePagerIndicator;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/comment/list/view/impl/commentlistactivityimpl")
public class CommentListActivity extends JHBaseTitleActivity implements CommentListView, IPullRefreshLister {

    @BindView(R2.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R2.id.mi_tab_layout)
    MagicIndicator mTabLayout;
    @BindView(R2.id.ll_upload_btn)
    LinearLayout mUpLoadBtn;
    @BindView(R2.id.ll_layout)
    RelativeLayout mLlLayout;
    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R2.id.v_top_line)
    View mTopline;
    @Autowired(name = "comment_status")
    public int mStatus;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private CommentListPresenter mPresenter;
    private MyCommentListAdapter mCommentListAdapter;
    private View mFootNoData;
    private TextView mTvNoDataDesc;
    private List<LableItemVo> mLabData;
    private SimpleDraweeView mGivBanner;
    private View mPlaceholderView;

    @Override
    public int layoutId() {
        // Fills mStatus from the route's "comment_status" extra. If the extra is absent the field
        // keeps its int default of 0, which is the first tab.
        ARouter.getInstance().inject(this);
        return R.layout.comment_activity_comment_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("我的评价");
        hideTitleBottomLine();
        initTabData();
        mTitleBar.setRightFirstTxt("已上传订单");
        mTitleBar.setRightFirstTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        mTitleBar.setRightFirstTxtSize(15.0F);
        mTitleBar.setRightFirstOnClick(v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(v, "dp_uploaded_order");
            JHRoute.start("/comment/mylist/view/UploadedOrderListActivity");
        });

        // The header is inflated without a parent, so loadBanner supplies the banner's layout
        // params itself.
        View headView = LayoutInflater.from(this).inflate(R.layout.comment_head_adv, null);
        mGivBanner = headView.findViewById(R.id.giv_banner);
        AnalysisUtils.getInstance().setPreAnalysisData(mGivBanner, "com_adv");

        //网络错误、无数据 布局
        mAbEmptyViewHelper = new AbEmptyViewHelper(mLlLayout, this);
        // The network-error retry reruns the whole initData sequence, not only the list request.
        mAbEmptyViewHelper.setNetWorkErrorView(v -> initData());

        //刷新布局
        new PullRefreshHelper(20, 1, this).initRefreshView(mRfLayout);
        mRfLayout.setLoadMoreEnable(false);

        mFootNoData = LayoutInflater.from(this).inflate(R.layout.comment_no_data, null);
        mTvNoDataDesc = mFootNoData.findViewById(R.id.tv_no_data_desc);
        // A fixed 550dp height lets the empty-list footer fill most of the screen below the
        // header.
        mFootNoData.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbDisplayUtil.dip2px(550.0F)));

        mPlaceholderView = new View(this);
        // A 74dp spacer footer that loadView shows only when the list has items.
        mPlaceholderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbDisplayUtil.dip2px(74.0F)));

        mCommentListAdapter = new MyCommentListAdapter(mBaseActivity);
        // The spacer comes before the no-data footer. loadView always keeps exactly one of the two
        // visible.
        new RecyclerBuild(mRvComment)
                .bindAdapter(mCommentListAdapter, true)
                .setLinerLayout(true)
                .addHeadView(headView)
                .addFootView(mPlaceholderView)
                .addFootView(mFootNoData);

        // Hidden until loadView receives an empty list.
        mFootNoData.setVisibility(View.GONE);

        //去点评  按钮
        mUpLoadBtn.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 30, GradientDrawable.Orientation.LEFT_RIGHT));
        mUpLoadBtn.setOnClickListener(v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(v, "com_upload_order");
            ARouter.getInstance().build("/comment/uploadOrder")
                    .withInt("type", 1)
                    .withInt("activity_type", 11)
                    .withString("button_title", "确认订单，去点评")
                    .navigation();
        });
    }

    /**
     * Builds the tab list only once. The types 0, 1 and 10 must match the status values in
     * initTab's default-selection switch and in loadView, in this order. Totals start at 0, so
     * titles first appear without counts.
     */
    private void initTabData() {
        if (mLabData == null) {
            mLabData = new ArrayList<>();
            mLabData.add(new LableItemVo("待评价", 0, 0));
            mLabData.add(new LableItemVo("带追加", 1, 0));
            mLabData.add(new LableItemVo("已完成", 10, 0));
        }
        initTab(mLabData);
    }

    /**
     * Runs on the main thread. It triggers the pull layout's auto refresh only when the event's
     * isRefresh is true; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event.isRefresh()) {
            mRfLayout.autoRefresh();
        }
    }

    /**
     * Creates the presenter only on the first call. Scrolling to position 0 makes a newly loaded
     * tab start at the banner header. This call passes true to loadData, whereas onRefresh passes
     * false.
     */
    @Override
    public void initData() {
        if (mPresenter == null)
            mPresenter = new CommentListPresenterImpl(this, this);
        mRvComment.scrollToPosition(0);
        mPresenter.getFilterCount();
        mPresenter.loadData(getParamMap(), true);
        mPresenter.getBannerData();
    }

    /**
     * Builds a new map on each call, holding only "status" set to the current mStatus.
     */
    private HashMap<String, Object> getParamMap() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("status", mStatus);
        return paramMap;
    }

    @Override
    public void loadBanner(List<BannerVo> banner) {
        // Sizes the banner at a 375:120 ratio of the screen width, using integer arithmetic. For
        // example, 1080 px wide gives 1080*120/375 = 345 px high. These params are set even when
        // the banner ends up hidden.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics displayMetrics = AbDisplayUtil.getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.widthPixels * 120 / 375;
        mGivBanner.setLayoutParams(layoutParams);
        //有banner数据
        if (!isEmpty(banner) && !TextUtils.isEmpty(banner.get(0).getImg_url())) {
            mTopline.setVisibility(View.GONE);
            mGivBanner.setVisibility(View.VISIBLE);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mGivBanner)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setUrl(banner.get(0).getImg_url(), ImgCropRuleEnum.RULE_750)
                    .builder();
            // The click handler captures this banner list, so it opens the first banner's link
            // from this load.
            AbViewUtils.setOnclickLis(mGivBanner, v -> CiwHelper.startActivity(mBaseActivity, banner.get(0).getLink()));

        } else {
            //无banner数据
            mGivBanner.setVisibility(View.GONE);
            mTopline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initTab(List<LableItemVo> list) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // A total of 0 yields an empty suffix, giving "name " with a trailing space. A
                // total of 3 gives "name 3".
                String total = list.get(index).getTotal() == 0 ? "" : list.get(index).getTotal() + "";
                simplePagerTitleView.setText(list.get(index).getName() + " " + total);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.service_cl_cccccc));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.service_cl_333333));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setPadding(AbDisplayUtil.dip2px(15.0F), 0, AbDisplayUtil.dip2px(15.0F), 0);
                // There is no pager, so the indicator is moved by hand here. The click then sets
                // mStatus from the tab type and reloads everything through initData. The analytics
                // name follows the type; any type other than 0, 1 or 10 leaves it null.
                simplePagerTitleView.setOnClickListener(view -> {
                    mTabLayout.onPageSelected(index);
                    mTabLayout.onPageScrolled(index, 0, 0);
                    mStatus = list.get(index).getType();
                    initData();
                    String name = null;
                    if (list.get(index).getType() == 0) {
                        name = "com_wait";
                    } else if (list.get(index).getType() == 1) {
                        name = "com_add";
                    } else if (list.get(index).getType() == 10) {
                        name = "com_finish";
                    }
                    AnalysisUtils.getInstance().setPreAnalysisData(view, name);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //只有一个tab时不显示下划线
                if (list.size() > 1) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(2);
                    indicator.setYOffset(AbDisplayUtil.dip2px(4.0F));
                    indicator.setLineHeight(AbDisplayUtil.dip2px(context, 3.0F));
                    indicator.setLineWidth(AbDisplayUtil.dip2px(context, 18.0F));
                    indicator.setRoundRadius(AbDisplayUtil.dip2px(context, 1.5f));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setStartColor(getCompatColor(context, R.color.service_cl_E72414));
                    indicator.setEndColor(getCompatColor(context, R.color.service_cl_FD763D));
                    return indicator;
                } else {
                    return null;
                }
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        //设置tab标签默认选中
        switch (mStatus) {
            case 0:
                mTabLayout.onPageSelected(0);
                break;
            case 1:
                mTabLayout.onPageSelected(1);
                break;
            case 10:
                mTabLayout.onPageSelected(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadView(CommentListResult commentListResult) {
        List<CommentListVo> lists = commentListResult.getLists();
        if (!isEmpty(lists)) {
            mFootNoData.setVisibility(View.GONE);
            mPlaceholderView.setVisibility(View.VISIBLE);
        } else {
            mFootNoData.setVisibility(View.VISIBLE);
            mPlaceholderView.setVisibility(View.GONE);
            if (mStatus == 0) {
                mTvNoDataDesc.setText("暂无待评价的订单");
            } else if (mStatus == 1) {
                mTvNoDataDesc.setText("暂无待追加的订单");
            } else if (mStatus == 10) {
                mTvNoDataDesc.setText("暂无已完成的订单");
            }
        }
        mCommentListAdapter.replaceAll(lists);
        mLlLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void refreshComplete() {
        // Ends both the pull-refresh animation and the request dialog, whichever started the load.
        mRfLayout.refreshComplete();
        dismissRequestDialog();
    }

    @Override
    public void error(Throwable e) {
        // Hands the failure to the empty-view helper, with a retry that reruns initData.
        mAbEmptyViewHelper.endRefreshNotList(e, v -> initData());
    }

    @Override
    public void onRefresh() {
        // Does nothing until initData has created the presenter. Unlike initData it does not
        // scroll to the top, and it issues the three requests in a different order.
        if (mPresenter != null) {
            mPresenter.loadData(getParamMap(), false);
            mPresenter.getFilterCount();
            mPresenter.getBannerData();
        }
    }

    @Override
    public void onLoadMore() {
    }
}
