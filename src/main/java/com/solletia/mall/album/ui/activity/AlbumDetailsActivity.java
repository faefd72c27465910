/*
 * Shows one album: a header pager of neighbouring albums with a blurred backdrop, a details list
 * below it, a floating bar that fades in as the list scrolls, and a bottom button bar. initData
 * asks the presenter for the album list around the album and for that album's details, and the
 * contract callbacks fill the views. When a swipe settles, the activity requests details for the
 * selected album. Near either end of the pager it also loads more albums into both the pager and
 * the top thumbnail strip. mPagerDatas and mCurrentPotiosn hold the pager's contents and
 * selection. Pager video is released on back, on pause and once the header scrolls away, and it is
 * restarted on some network changes.
 */
package com.solletia.mall.album.ui.activity;

import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.NetworkUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.video.CustomVideoView;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.album.contract.AlbumDetailsContract;
import com.solletia.mall.album.custom.CustomViewPager;
import com.solletia.mall.album.presenter.AlbumDetailsPresenter;
import com.solletia.mall.album.transformer.SlidingTransformer;
import com.solletia.mall.album.transformer.StackTransformer;
import com.solletia.mall.album.ui.NotifyLinearLayoutManager;
import com.solletia.mall.album.ui.adapter.AlbumCaseDetailItemAdapter;
import com.solletia.mall.album.ui.adapter.AlbumDetailsPagerAdapter;
import com.solletia.mall.album.ui.adapter.AlbumPropertyAdapter;
import com.solletia.mall.album.ui.adapter.AlbumSuspensionAdapter;
import com.solletia.mall.album.ui.dialog.RelatedSetsDialog;
import com.solletia.mall.album.vo.AlbumCaseDetailResult;
import com.solletia.mall.album.vo.Direction;
import com.solletia.mall.album.vo.StoreAlbumPagerListResult;
import com.solletia.mall.common.view.BottomButtonView;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.vo.GoodsListNewInfo;
import com.solletia.video.JZMediaManager;
import com.solletia.video.Jzvd;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 套图详情
 */
@Route(path = "/mall/album/AlbumDetailsActivity")
public class AlbumDetailsActivity extends JHBaseActivity implements AlbumDetailsContract.View {

    /**
     * Width/height ratio compared by exact float equality with ImgSizeHelper.getWidthHeightScale;
     * only an exact 0.75 selects the stacked portrait pager in initViewPager.
     */
    public static final float LIFU_SCALE = 0.75F;
    /**
     * Float form of 4/3. initAlbumTitleDis hides the name and counts only on an exact match, while
     * initViewPager uses this ratio for every scale other than LIFU_SCALE.
     */
    public static final float QITA_SCALE = 1.3333334F;
    private static final String TAG = "AlbumDetailsActivity";

    /**
     * Starts as the intent extra and is replaced by album_id from each details response, so
     * bottom-button requests use the album currently shown.
     */
    private String mAlbumId;//套图ID
    @BindView(R2.id.rv_details_list)
    RecyclerView mRvDetailsList;
    @BindView(R2.id.iv_back_icon2)
    ImageView mIvBackIcon2;
    @BindView(R2.id.iv_back_icon)
    ImageView mIvBackIcon;

    @BindView(R2.id.iv_share_icon)
    ImageView mIvShareIcon;

    @BindView(R2.id.iv_share_icon2)
    ImageView mIvShareIcon2;

    @BindView(R2.id.tv_related_sets_btn)
    TextView mTvRelatedSetsBtn;
    @BindView(R2.id.ll_xuanfu_layout)
    LinearLayout mLlXuanfuLayout;
    @BindView(R2.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;

    @BindView(R2.id.ll_store_info_layout)
    LinearLayout mLlStoreInfoLayout;

    @BindView(R2.id.ll_store_info_layout2)
    LinearLayout mLlStoreInfoLayout2;
    @BindView(R2.id.sdv_store_logo)
    SimpleDraweeView mSdvStoreLogo;
    @BindView(R2.id.sdv_store_logo2)
    SimpleDraweeView mSdvStoreLogo2;
    @BindView(R2.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R2.id.tv_store_name2)
    TextView mTvStoreName2;
    @BindView(R2.id.ll_title_bar)
    LinearLayout mLlTitleBar;

    LinearLayout mLlCountLayout;//统计人数的布局
    LinearLayout mLlAlbumPropertyLayout;//套图属性布局
    RecyclerView mRvPropertyList;
    TextView mTvPropretyOpneMoreBtn;
    CustomViewPager mVpViewPager;//套图viewpager
    RelativeLayout mRlTopLayout;
    SimpleDraweeView mSdvTopBgImg;
    /**
     * Null until the first non-empty album list. Positions in it equal pager positions, and a left
     * load-more prepends, so every index after it shifts.
     */
    private List<StoreAlbumPagerListResult.AlbumPagerImageVo> mPagerDatas;
    private AlbumDetailsPagerAdapter mPagerAdapter;
    @BindView(R2.id.rv_top_album_list)
    RecyclerView mRvTopAlbumList;

    private AlbumSuspensionAdapter mSuspensionAdapter;
    /**
     * Pager position chosen by the first album list response. It seeds the page listener's notion
     * of the previous page.
     */
    private int mInitPagerPosition;
    TextView mTvAlbumName;//套图名称
    TextView mTvPageviews;//套图预览人数
    TextView mTvCollectCount;//套图收藏人数
    TextView mTvAlbumPropertyTitle;//套图属性标题
    private AlbumCaseDetailItemAdapter mDetailsAdapter;
    private BottomButtonView mBottomButtonView;//底部按钮
    private String mStoreName;
    private long mStoreId;
    private long mCateId;
    /**
     * Selected pager index, written only in onPageSelected. It is 0 until the first selection, so
     * the first initViewPager call takes the blurred backdrop from element 0.
     */
    private int mCurrentPotiosn;//当前的角标
    /**
     * Created only when related sets come back non-empty; until then the related-sets button click
     * does nothing.
     */
    private RelatedSetsDialog mRelatedSetsDialog;
    @BindView(R2.id.default_view_ll)
    LinearLayout mDefaultViewLl;
    private boolean mIsCollected;
    private AlbumPropertyAdapter mPropertyAdapter;
    /**
     * Intent album id, assigned only in initViews and sent with every load-more request, unlike
     * mAlbumId which follows the shown album.
     */
    private String mOldAlbumId;
    /**
     * Both sides start true. A load-more in one direction that returns an empty list sets that
     * side false, and nothing here sets it back, so that side stops loading.
     */
    private boolean mLeftHasmore = true;
    private boolean mRightHasmore = true;
    /**
     * "store" when the intent carried a nonzero store id, otherwise null; passed with every album
     * list request.
     */
    private String mFrom = null;
    /**
     * Read once in initData; onChangeListener compares against this startup value, not a fresh
     * one.
     */
    private int mNetWorkStatus;
    @BindView(R2.id.tv_goto_home)
    TextView mGotoHomeTv;
    private AlbumDetailsContract.Presenter mPresenter;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_album_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // AbStringUtils.toLong turns the store_id extra into a number, and initViews later treats
        // 0 as not opened from a store.
        mStoreId = AbStringUtils.toLong(getIntent().getStringExtra("store_id"));
        mAlbumId = getIntent().getStringExtra("album_id");
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setAlbumId(mAlbumId);
        // businessJson, an inherited field, carries report data holding only the album id.
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mOldAlbumId = getIntent().getStringExtra("album_id");
        if (mStoreId != 0) {
            mFrom = "store";
        }
        // Both headers are inflated without a parent. The first holds the pager and blurred
        // backdrop; the second holds the name, counts and property tags.
        View view = LayoutInflater.from(this).inflate(R.layout.mall_head_album_details, null);
        mVpViewPager = view.findViewById(R.id.vp_view_pager);
        mRlTopLayout = view.findViewById(R.id.rl_top_layout);
        mSdvTopBgImg = view.findViewById(R.id.sdv_top_bg_img);
        View headDetailsView = LayoutInflater.from(this).inflate(R.layout.mall_head_album_details_2, null);
        mTvAlbumName = headDetailsView.findViewById(R.id.tv_album_name);
        mTvPageviews = headDetailsView.findViewById(R.id.tv_pageviews);
        mTvCollectCount = headDetailsView.findViewById(R.id.tv_collect_count);
        mTvAlbumPropertyTitle = headDetailsView.findViewById(R.id.tv_album_property_title);
        mRvPropertyList = headDetailsView.findViewById(R.id.rv_property_list);
        mLlCountLayout = headDetailsView.findViewById(R.id.ll_count_layout);
        mTvPropretyOpneMoreBtn = headDetailsView.findViewById(R.id.tv_proprety_opne_more_btn);
        mLlAlbumPropertyLayout = headDetailsView.findViewById(R.id.ll_album_property_layout);
        //列表的头部
        mDetailsAdapter = new AlbumCaseDetailItemAdapter(this, mRvDetailsList);
        // Headers are added in this order, so list position 0 is the pager header;
        // smoothScrollToPosition(0) and getScollYDistance rely on that.
        new RecyclerBuild(mRvDetailsList)
                .bindAdapter(mDetailsAdapter, true)
                .addHeadView(view)//头部展示
                .addHeadView(headDetailsView);
        // getScollYDistance casts the layout manager to LinearLayoutManager, so any replacement
        // must keep that type.
        mRvDetailsList.setLayoutManager(new NotifyLinearLayoutManager(this));
        //套图属性标签模块
        mPropertyAdapter = new AlbumPropertyAdapter(this);
        // Property tags use 16dp spacing. initPropertyList may later cap how many the adapter
        // shows.
        new RecyclerBuild(mRvPropertyList)
                .bindAdapter(mPropertyAdapter, true)
                .setLinerLayout(true)
                .setItemSpace(AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(16), true);
        setOnClickListener();
    }

    private void setOnClickListener() {
        // The title-bar and floating-bar back icons both clear saved video progress and release
        // the player before closing.
        mIvBackIcon.setOnClickListener(view -> {
            releaseVideo();
            finish();
        });
        mIvBackIcon2.setOnClickListener(view -> {
            releaseVideo();
            finish();
        });
        mTvRelatedSetsBtn.setOnClickListener(view -> {
            if (mRelatedSetsDialog != null) {
                mRelatedSetsDialog.show();
            }
        });
        //滑动详情列表控制吸顶栏的展示和隐藏
        mRvDetailsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Distance is recomputed from the layout on each event, and dy is ignored. The
                // floating bar stays hidden for the first 20 pixels.
                float scollYDistance = getScollYDistance();
                if (scollYDistance <= 20) {
                    mLlXuanfuLayout.setVisibility(View.GONE);
                } else {
                    mLlXuanfuLayout.setVisibility(View.VISIBLE);
                }
                // Fade span is the top layout height minus the title bar, thumbnail strip and
                // 40dp. Example: 600 - 100 - 150 - 120 = 230px, so a 115px scroll gives alpha 0.5
                // and 230px gives 1.
                float scollYHight = (mRlTopLayout.getHeight() - mLlTitleBar.getHeight() - mRvTopAlbumList.getHeight() - AbDisplayUtil.dip2px(40));
                mScale = scollYDistance / scollYHight;
                mLlXuanfuLayout.setAlpha(mScale);
                //滑动列表释放视频数据
                CustomVideoView videoView = getVideoView();
                if (videoView == null) {
                    return;
                }
                // Once the header has scrolled past the fade span, the pager video is released
                // with releaseVideoSaveAdvance on every further scroll event.
                if (mScale >= 1.0f) {
                    videoView.releaseVideoSaveAdvance();
                }
            }
        });
        //更多套图
        mGotoHomeTv.setOnClickListener(view -> {
            // Opens the main tab screen with KEY_TAB_INDEX set to "index", then closes this album.
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_TAB_INDEX", "index");
            ARouter.getInstance().build("/app/MainTabActivity").with(mBundle).navigation();
            finish();
        });
    }

    /**
     * Written only by the details list scroll listener.
     */
    private float mScale;//滑动距离占高度比重
    private SensorManager mSensorManager;
    private CustomVideoView.VideoAutoFullscreenListener mSensorEventListener;
    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // 获取传感器管理器的实例
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 创建传感器监听器
        mSensorEventListener = new CustomVideoView.VideoAutoFullscreenListener();
        // 获取网络状态
        mNetWorkStatus = NetworkUtils.getNetworkState();
        //初始化presenter
        mPresenter = new AlbumDetailsPresenter(this, this);
        // The two requests can answer in either order. The list request takes the first-load path
        // in onPagerListRequstSuccess, and the details request fills the text views.
        mPresenter.getStoreAlbumList(mAlbumId, mFrom, Direction.NON, null, false);
        mPresenter.getAlbumDetails(true, mAlbumId);
    }

    /**
     * 套图详情获取数据后展示
     *
     * @param data
     */
    @Override
    public void onAlbumDetailsQuestSuccess(AlbumCaseDetailResult data) {
        // A null response leaves the previous album's content on screen.
        if (data == null) {
            return;
        }
        mDetailsAdapter.setDetailResult(data);
        // Related sets are requested only when cate id is 2071; for any other category the button
        // is hidden at once.
        if (data.getCate_id() == 2071) {//套图请求跟推荐
            mPresenter.getRelatedSetsData(data.getStore_id(), data.getCate_id(), data.getDest());
        } else {
            mTvRelatedSetsBtn.setVisibility(View.GONE);
        }
        // These fields are refreshed from each response, so later bottom-button requests and
        // broadcast refreshes target the album now shown, including after a swipe.
        mAlbumId = data.getAlbum_id();
        if (data.getStore() != null) {
            mStoreName = data.getStore().getStore_name();
        }
        mStoreId = AbStringUtils.toLong(data.getStore_id());
        mCateId = data.getCate_id();
        // Also called from the album list callback, because mCateId is 0 there until this response
        // has arrived.
        initAlbumTitleDis(mCateId);
        // Issued only after store, category and album ids are updated from this response.
        mPresenter.getBottemBtnData(mStoreId + "", mCateId, mAlbumId);
        mIsCollected = data.is_collerc();
        mTvAlbumName.setText(data.getAlbum_name());

        mTvPageviews.setText(data.getView_num() + "人预览");
        mTvCollectCount.setText(data.getCollect_num() + "人收藏");
        // Both share listeners capture this response's data, so each later details response with
        // share content replaces them.
        if (data.getShare_content() != null) {
            mIvShareIcon.setOnClickListener(view -> {
                JHRoute.startShare("/socialization/ShareActivity",
                        data.getShare_content().getTitle(),
                        data.getShare_content().getDesc(),
                        data.getShare_content().getLink(),
                        data.getShare_content().getImg_url());
            });
            mIvShareIcon2.setOnClickListener(view -> {
                JHRoute.startShare("/socialization/ShareActivity",
                        data.getShare_content().getTitle(),
                        data.getShare_content().getDesc(),
                        data.getShare_content().getLink(),
                        data.getShare_content().getImg_url());
            });
            ActionAppDataVo vo = new ActionAppDataVo();
            vo.setLink(data.getShare_content().getLink());
            // Tags both share icons for analytics with the share link.
            AnalysisUtils.getInstance().setPreAnalysisData(mIvShareIcon, "album_det_share", null, vo);
            AnalysisUtils.getInstance().setPreAnalysisData(mIvShareIcon2, "album_det_share", null, vo);
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            mTvAlbumPropertyTitle.setVisibility(View.VISIBLE);
            mTvAlbumPropertyTitle.setText(data.getTitle());
        } else {
            mTvAlbumPropertyTitle.setVisibility(View.GONE);
        }
        // The adapter gets every attribute first, then initPropertyList may limit the visible
        // count to four.
        if (!isEmpty(data.getAttrs())) {//属性有数据显示
            mPropertyAdapter.replaceAll(data.getAttrs());
            initPropertyList(data.getAttrs());
            mLlAlbumPropertyLayout.setVisibility(View.VISIBLE);
        } else {
            mLlAlbumPropertyLayout.setVisibility(View.GONE);
        }
        // Detail rows are replaced after the header fields are filled.
        mDetailsAdapter.replacDatas(data.getList());
    }


    /**
     * 套图列表接口请求成功
     *
     * @param data
     */
    @Override
    public void onPagerListRequstSuccess(StoreAlbumPagerListResult data, Direction direction, boolean isLoadMore) {
        //套图列表
        if (data == null) {
            // A null response changes nothing.
            return;
        }
        // A non-empty first load builds the pager, store info and title visibility. A non-empty
        // load-more inserts pages. An empty result only marks the left or right side exhausted.
        if (!isEmpty(data.getAlbum_list())) {//首次请求,初始化viewPager和recyclerView
            if (!isLoadMore) {
                initViewPager(data);
                //商家名称
                initStoreInfo(data);
                initAlbumTitleDis(mCateId);
            } else {
                notifyPagers(data.getAlbum_list(), direction);
            }
        } else {
            if (direction == Direction.LEFT) {
                mLeftHasmore = false;
            } else if (direction == Direction.RIGHT) {
                mRightHasmore = false;
            }
        }
    }

    /**
     * 套图接口请求失败
     */
    @Override
    public void onPagerListRequestFailed() {
        // Only reveals the default view; no retry is started here.
        mDefaultViewLl.setVisibility(View.VISIBLE);
    }

    /**
     * 套图是横版还是竖版
     *
     * @param cate_id
     */
    private void initAlbumTitleDis(long cate_id) {
        //用来控制title和统计数量是否展示（横板不展示）
        if (QITA_SCALE == ImgSizeHelper.getWidthHeightScale(String.valueOf(cate_id), "album_list")) {//横版比例
            mTvAlbumName.setVisibility(View.GONE);
            mLlCountLayout.setVisibility(View.GONE);
        } else {
            mTvAlbumName.setVisibility(View.VISIBLE);
            mLlCountLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 商家展示
     *
     * @param data
     */
    private void initStoreInfo(StoreAlbumPagerListResult data) {
        // The title bar and floating bar each show the store name and a round logo cropped with
        // RULE_60 and given a 1-unit white stroke.
        mTvStoreName.setVisibility(View.VISIBLE);
        mTvStoreName.setText(data.getStore_name());
        mTvStoreName2.setVisibility(View.VISIBLE);
        mTvStoreName2.setText(data.getStore_name());
        FrescoLoaderUtils.getInstance()
                .getFrescoBuilder(mSdvStoreLogo).setUrl(data.getStore_logo_url(), ImgCropRuleEnum.RULE_60,
                mSdvStoreLogo.getLayoutParams().width, mSdvStoreLogo.getLayoutParams().height)
                .setStroke(R.color.cl_ffffff, 1)
                .setRoundImage(true).builder();
        FrescoLoaderUtils.getInstance()
                .getFrescoBuilder(mSdvStoreLogo2).setUrl(data.getStore_logo_url(), ImgCropRuleEnum.RULE_60,
                mSdvStoreLogo2.getLayoutParams().width, mSdvStoreLogo2.getLayoutParams().height)
                .setStroke(R.color.cl_ffffff, 1)
                .setRoundImage(true).builder();

        // Either store block opens the store detail screen by store_id.
        mLlStoreInfoLayout.setOnClickListener(view -> {
            ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                    .withString("store_id", data.getStore_id())
                    .navigation();
        });
        mLlStoreInfoLayout2.setOnClickListener(view -> {
            ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                    .withString("store_id", data.getStore_id())
                    .navigation();
        });
        // Both store blocks are tagged for analytics with the store id.
        ActionAppDataVo vo = new ActionAppDataVo();
        vo.setDataId(data.getStore_id());
        AnalysisUtils.getInstance().setPreAnalysisData(mLlStoreInfoLayout, "album_det_store", null, vo);
        AnalysisUtils.getInstance().setPreAnalysisData(mLlStoreInfoLayout2, "album_det_store", null, vo);
    }

    /**
     * 套图列表接口请求成功,刷新pager
     */
    private void notifyPagers(List<StoreAlbumPagerListResult.AlbumPagerImageVo> datas, Direction direction) {
        // Prepending n albums shifts the current album by n. Example: current 2, five new albums,
        // so the strip and pager move to 7 and the same album stays selected.
        if (direction == Direction.LEFT) {
            mPagerDatas.addAll(0, datas);
            mSuspensionAdapter.addAll(0, datas);
            mSuspensionAdapter.setCurrentItem(mCurrentPotiosn + datas.size());
            mRvTopAlbumList.scrollToPosition(mCurrentPotiosn + datas.size());
        } else if (direction == Direction.RIGHT) {
            // Appending leaves existing indices unchanged, so the selection keeps mCurrentPotiosn.
            mSuspensionAdapter.addAll(datas);
            mPagerDatas.addAll(datas);
            mSuspensionAdapter.setCurrentItem(mCurrentPotiosn);
            mRvTopAlbumList.scrollToPosition(mCurrentPotiosn);
        } else {
            // Reached only for a load-more answering with Direction.NON, which no request in this
            // class asks for. It replaces the pager data but leaves the thumbnail strip as it was.
            mPagerDatas.clear();
            mPagerDatas.addAll(datas);
        }
        // The adapter must learn the new count before the pager can be moved to a shifted index.
        mPagerAdapter.notifyDataSetChanged();
        if (direction == Direction.LEFT) {
            // The jump is made without animation, so the visible album does not appear to move
            // after a prepend.
            mVpViewPager.setCurrentItem(mCurrentPotiosn + datas.size(), false);
        }
    }

    /**
     * 相关套图请求成功
     *
     * @param data
     */
    @Override
    public void onQuestRelatDatasSuccsee(GoodsListNewInfo data) {
        // Expects a non-null response. An empty list hides the button, and any earlier dialog
        // object is kept.
        if (data.getData() != null && data.getData().size() > 0) {
            mRelatedSetsDialog = new RelatedSetsDialog(mContext, mCateId, data.getData());
            mTvRelatedSetsBtn.setVisibility(View.VISIBLE);
        } else {
            mTvRelatedSetsBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 底部按钮请求成功
     */
    @Override
    public void onQuestBottomBtnSuccess(DemandVo data) {
        // A null response leaves the current bottom bar in place.
        if (data == null) {
            return;
        }
        if (data.getDemand() != null) {
            mDetailsAdapter.setDemandInfos(data.getDemand().getIndex());
        }
        // The bar is rebuilt from scratch each time, so repeated requests after swipes or
        // broadcasts do not stack views.
        mLlBottomLayout.removeAllViews();
        mBottomButtonView = new BottomButtonView();
        mLlBottomLayout.addView(mBottomButtonView.getBottomButtonView(mBaseActivity, 9,
                AbStringUtils.toLong(mAlbumId), mStoreId, mCateId, mIsCollected, true, null, data, true, mStoreName));

    }

    /**
     * 显示加载对话框
     */
    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    /**
     * 初始化属性标签列表
     *
     * @param attrs
     */
    private void initPropertyList(List<AlbumCaseDetailResult.Attrs> attrs) {
        // Button text takes the skin's main colour. With more than four tags only four show;
        // tapping the button shows all and hides it. Example: 6 tags show 4, then 6.
        mTvPropretyOpneMoreBtn.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(AlbumDetailsActivity.this));
        if (attrs.size() > 4) {//大于4显示查看更多按钮
            mTvPropretyOpneMoreBtn.setVisibility(View.VISIBLE);
            mPropertyAdapter.setItemCount(4);
            AnalysisUtils.getInstance().setPreAnalysisData(mTvPropretyOpneMoreBtn, "album_det_more");
            mTvPropretyOpneMoreBtn.setOnClickListener(view -> {
                mTvPropretyOpneMoreBtn.setVisibility(View.GONE);
                mPropertyAdapter.setItemCount(attrs.size());
            });
        } else {
            mTvPropretyOpneMoreBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化viewpager
     *
     * @param data
     */
    private void initViewPager(StoreAlbumPagerListResult data) {
        // The existing list object is cleared rather than replaced, and the new pager adapter
        // receives this same list.
        if (mPagerDatas == null) {
            mPagerDatas = new ArrayList<>();
        } else {
            mPagerDatas.clear();
        }
        mPagerDatas.addAll(data.getAlbum_list());
        // Blur uses 6 iterations with a radius of 10.
        showUrlBlur(mSdvTopBgImg, mPagerDatas.get(mCurrentPotiosn).getUrl(), 6, 10);
        ViewGroup.LayoutParams layoutParams = mRlTopLayout.getLayoutParams();
        // Portrait albums get 68dp side padding with clipToPadding off so neighbours peek in, plus
        // StackTransformer. Height is getDisplayWidth(136) divided by 0.75, plus the title bar and
        // 40dp.
        if (LIFU_SCALE == ImgSizeHelper.getWidthHeightScale(String.valueOf(data.getCate_id()), "album_list")) {//礼服比例
            mPagerAdapter = new AlbumDetailsPagerAdapter(this, mPagerDatas, LIFU_SCALE);
            mSuspensionAdapter = new AlbumSuspensionAdapter(this, LIFU_SCALE);
            mVpViewPager.setPadding(AbDisplayUtil.dip2px(68), AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(68), AbDisplayUtil.dip2px(30));
            mVpViewPager.setClipToPadding(false);
            mVpViewPager.setPageTransformer(true, new StackTransformer());
            layoutParams.height = (int) (AbDisplayUtil.getDisplayWidth(136) / LIFU_SCALE) + mLlTitleBar.getHeight() + AbDisplayUtil.dip2px(40);
        } else {
            // Any other scale uses 53dp padding and SlidingTransformer. Its height divides
            // getDisplayWidth(106) by 1.0305344 instead of the scale.
            mPagerAdapter = new AlbumDetailsPagerAdapter(this, mPagerDatas, QITA_SCALE);
            mSuspensionAdapter = new AlbumSuspensionAdapter(this, QITA_SCALE);
            mVpViewPager.setPadding(AbDisplayUtil.dip2px(53), AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(53), AbDisplayUtil.dip2px(30));
            mVpViewPager.setClipToPadding(false);
            mVpViewPager.setPageTransformer(true, new SlidingTransformer(mPagerAdapter));
            layoutParams.height = (int) (AbDisplayUtil.getDisplayWidth(106) / 1.0305344F) + mLlTitleBar.getHeight() + AbDisplayUtil.dip2px(40);
        }

        layoutParams.width = AbDisplayUtil.getScreenWidth();
        mRlTopLayout.setLayoutParams(layoutParams);
        mVpViewPager.setAdapter(mPagerAdapter);
        // Keeps up to 10 pages alive on each side of the current one.
        mVpViewPager.setOffscreenPageLimit(10);//两侧各保留10页
        mInitPagerPosition = data.getSelect_index();
        // Selected before the listener below is added, so onPageSelected does not fire for it; the
        // listener starts from mInitPagerPosition instead.
        mVpViewPager.setCurrentItem(mInitPagerPosition);
        new RecyclerBuild(mRvTopAlbumList)
                .bindAdapter(mSuspensionAdapter, true)
                .setLinerLayout(false);
        mSuspensionAdapter.replaceAll(mPagerDatas);
        mSuspensionAdapter.setCurrentItem(data.getSelect_index());
        mRvTopAlbumList.scrollToPosition(data.getSelect_index());
        /* 悬浮列表项的点击操作 */
        mSuspensionAdapter.setmOnClickItemListener(position -> {
            mRvDetailsList.smoothScrollToPosition(0);
            mVpViewPager.setCurrentItem(position);
        });
        //viewpager的滚动监听
        mVpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Previous selected page and pending direction: onPageSelected sets them, and
            // onPageScrollStateChanged consumes the direction when the pager becomes idle.
            int mPagerPosition = mInitPagerPosition;
            Direction mDirection = Direction.NON;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {//获取到选中的Item下标
                Log.e(TAG, "onPageSelected: ------当前的上一页第" + mPagerPosition + "页----");
                mCurrentPotiosn = position;
                // Direction comes from comparing with the previously selected index; an equal
                // index means no move.
                if (mPagerPosition > position) {//向左边滑动了
                    mDirection = Direction.LEFT;
                } else if (mPagerPosition < position) {//向右边滑动了
                    mDirection = Direction.RIGHT;
                } else {
                    mDirection = Direction.NON;
                }
                mPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The work waits until the swipe settles, so a fling across several pages
                // triggers one detail request, not one per page.
                if (state == ViewPager.SCROLL_STATE_IDLE && mDirection != Direction.NON) {//滑动停止后切换显示数据
                    /* 同步悬浮recyclerview联动 */
                    mSuspensionAdapter.setCurrentItem(mCurrentPotiosn);
                    mRvTopAlbumList.smoothScrollToPosition(mCurrentPotiosn);
                    //刷新套图详情接口
                    mPresenter.getAlbumDetails(true, mPagerDatas.get(mCurrentPotiosn).getAlbum_id());
                    //切换背景图
                    showUrlBlur(mSdvTopBgImg, mPagerDatas.get(mCurrentPotiosn).getUrl(), 6, 10);
                    // Loads fire only on landing exactly two pages from an end, anchored on the
                    // first or last album id. Example: with 10 albums, settling on 7 after a right
                    // swipe requests albums after element 9.
                    if (mLeftHasmore && mDirection == Direction.LEFT && mCurrentPotiosn == 2) {
                        mPresenter.getStoreAlbumList(mPagerDatas.get(0).getAlbum_id(), mFrom, Direction.LEFT, mOldAlbumId, true);
                    }
                    if (mRightHasmore && mDirection == Direction.RIGHT && mCurrentPotiosn == mPagerDatas.size() - 3) {
                        mPresenter.getStoreAlbumList(mPagerDatas.get(mPagerDatas.size() - 1).getAlbum_id(), mFrom, Direction.RIGHT, mOldAlbumId, true);
                    }
                    // Cleared so a later idle state without a new selection does not repeat the
                    // requests.
                    mDirection = Direction.NON;
                }
            }
        });
    }

    /**
     * Estimates scroll as the first visible position times that item's height, minus its top.
     * Example: position 1, height 800, top -200 gives 1000; position 0 with top -50 gives 50.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvDetailsList
                .getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Applies a Fresco box-blur postprocessor and reuses the view's old controller. Failures, such
     * as Uri.parse on a null url, are only printed.
     */
    public void showUrlBlur(SimpleDraweeView image, String urls, int iterations, int blurRadius) {
        try {
            Uri uri = Uri.parse(urls);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                    .build();
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(image.getController())
                    .setImageRequest(request);
            image.setController(controller.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the auto-fullscreen sensor updates and releases the pager video with
        // releaseVideoSaveAdvance.
        mSensorManager.unregisterListener(mSensorEventListener);// 释放监听
        CustomVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.releaseVideoSaveAdvance();
        }
    }

    /**
     * Returns null before the pager adapter exists or when it has no video view.
     */
    public CustomVideoView getVideoView() {
        if (mPagerAdapter != null) {
            CustomVideoView customVideoView = mPagerAdapter.getCustomVideoView();
            if (customVideoView != null) {
                return customVideoView;
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Feeds accelerometer readings at game rate to the auto-fullscreen listener while the
        // screen is in front.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress reports that it handled the press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        releaseVideo();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the destroyed state to the custom pager; the bottom bar is stopped only if one
        // was built.
        mVpViewPager.setHasDestroy(true);
        if (mBottomButtonView != null) {
            mBottomButtonView.stop();
        }
    }

    public void releaseVideo() {
        // 释放视频数据
        if (AbPreconditions.checkNotEmptyList(mPagerDatas)) {
            for (int i = 0; i < mPagerDatas.size(); i++) {
                String videoUrl = mPagerDatas.get(i).getVideo_url();
                if (!AbStringUtils.isEmpty(videoUrl)) {
                    Jzvd.clearSavedProgress(this, videoUrl);
                }
            }
            if (getVideoView() != null) {
                getVideoView().releaseAll();
            }
        }
    }

    @Override
    public void onChangeListener(int status) {
        // Acts only when status is 0 or -1, the startup status was 1, and pager data exists. It
        // also needs a video url on the current page, a video view whose secondary progress is not
        // 100, and no Wi-Fi tip shown yet.
        if (((status == 0 && mNetWorkStatus == 1) || (status == -1 && mNetWorkStatus == 1)) && AbPreconditions.checkNotEmptyList(mPagerDatas)) {
            int currentItem = mVpViewPager.getCurrentItem();
            if (mPagerDatas.size() <= currentItem || AbStringUtils.isEmpty(mPagerDatas.get(currentItem).getVideo_url())) {
                return;
            }
            CustomVideoView videoView = getVideoView();
            if (videoView == null || videoView.progressBar.getSecondaryProgress() == 100
                    || CustomVideoView.WIFI_TIP_DIALOG_SHOWED) {
                return;
            }
            Log.v("onChangeListener", "networkStatus:" + status);
            //记录进度
            long currentPosition = videoView.getCurrentPositionWhenPlaying();
            Bitmap bitmap = null;
            if (JZMediaManager.textureView != null && JZMediaManager.textureView.getBitmap() != null) {
                bitmap = JZMediaManager.textureView.getBitmap();
            }
            CustomVideoView.goOnPlayOnPause();
            if (bitmap != null) {
                videoView.thumbImageView.setImageBitmap(bitmap);
            }
            videoView.seekToInAdvance = currentPosition;
            videoView.startVideoCheckNet();
        }
    }

    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        // Only broadcasts with cmd 101 matter; they rebuild the bottom bar for the current store,
        // category and album.
        if (response.getCmd() != 101) {
            return;
        }
        mPresenter.getBottemBtnData(mStoreId + "", mCateId, mAlbumId);
    }
}
