/*
 * Shows album images as a full-screen, swipeable gallery, with a top bar for store and
 * collect/share actions and a bottom bar for album name, address and up to two link buttons.
 * initData builds one ImagePreviewFragment per origin model in the intent's DiootoConfig and fills
 * views that findView has already bound. The fragments report shrink, drag and restore through
 * listeners that hide or show both bars together. Page changes update mCurrentItem and the page
 * counter, and finishView clears Diooto's static listeners before closing with no window
 * transition.
 */
package com.solletia.mall.album.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.imagepreview.DefaultPercentProgress;
import com.solletia.component.widgets.imagepreview.IIndicator;
import com.solletia.component.widgets.imagepreview.IProgress;
import com.solletia.component.widgets.imagepreview.NoScrollViewPager;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.album.ui.fragment.ImagePreviewFragment;
import com.solletia.mall.album.vo.AlbumCaseDetailResult;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.common.vo.CollectionResultVo;
import com.solletia.mall.common.vo.DemandVo;
import com.norrorio.lib.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.moyokoo.diooto.Diooto;
import net.moyokoo.diooto.config.ContentViewOriginModel;
import net.moyokoo.diooto.config.DiootoConfig;

/**
 * <p>
 * 图片预览
 */
public class ImagePreviewActivity extends JHBaseActivity {

    /**
     * Top bar; hiddenView always switches it together with mBottomBar.
     */
    LinearLayout mTopBar;//标题栏

    LinearLayout mBottomBar;//底部栏

    NoScrollViewPager mViewPager;

    FrameLayout mIndicatorLayout;//指示器容器

    DiootoConfig mDiootoConfig;

    private TextView mTvName;//图集名称

    private TextView mTvAdrees;//地址

    private String mStoreId;//商家ID

    private LinearLayout mLlKeZi;//容纳两个按钮的布局

    private TextView mTvKeZiOne;//可自定义按钮1

    private TextView mTvKeZiTwo;//可自定义按钮2

    /**
     * URLs from the config. This array may be shorter than the origin-model list, and a page with
     * no matching entry gets an empty URL.
     */
    private String[] mImageUrls;

    /**
     * One fragment per origin model, in page order, so a ViewPager index is also an index into
     * this list. The adapter, onKeyDown and finishView all read it by the current page.
     */
    List<ImagePreviewFragment> mFragmentList;

    List<ContentViewOriginModel> mContentViewOriginModels;

    /**
     * Per-page descriptions from EXTRA_DESC_LIST, read by updateDesc at index mCurrentItem.
     */
    private ArrayList<String> mDescList;

    private IProgress mIProgress;

    private IIndicator mIIndicator;
    /**
     * Index of the shown page. It starts at the config position, is updated by onPageSelected and
     * feeds the page counter.
     */
    private int mCurrentItem;
    private ImageView mIvCancel;
    private SimpleDraweeView mSdvStoreLogo;
    private TextView mTvStoreName;
    private TextView mTvCollectionBtn;
    private ImageView mIvShareBtn;
    private TextView mTvIndicator;
    /**
     * Cleared once by refreshNeedAnimationForClickPosition, so the click-position check can only
     * succeed before that call.
     */
    boolean mIsNeedAnimationForClickPosition = true;
    private AlbumCaseDetailResult  mAlbumResult;
    private ImageView mIvAddressIcon;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_image_preview;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findView();
        mTvKeZiTwo.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(this, 20,null));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the translucent status bar is in place before the base
        // activity's creation work runs.
        StatusBarCompat.translucentStatusBar(getWindow(), true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Album detail is optional. When it is null, initImageDatas returns at once and
        // initListener skips the collect and share setup.
        mAlbumResult = getIntent().getParcelableExtra("param_album_detail_data");
        initImageDatas(mAlbumResult);
        // A null or empty button list hides the whole button row in initDemandBtns.
        initDemandBtns(getIntent().<DemandVo.DemandBean.IndexBean>getParcelableArrayListExtra("param_album_demand_data"));
        mIProgress = new DefaultPercentProgress();
        // The config must be present, because the next lines dereference it with no null check.
        mDiootoConfig = getIntent().getParcelableExtra("config");
        mDescList = getIntent().getStringArrayListExtra("EXTRA_DESC_LIST");
        mImageUrls = mDiootoConfig.getImageUrls();
        mContentViewOriginModels = mDiootoConfig.getContentViewOriginModels();
        mFragmentList = new ArrayList<>();
        // The page count follows the origin models, not the URL array. For example, 3 models and 2
        // URLs give 3 pages, and page 3 gets an empty URL.
        for (int i = 0; i < mContentViewOriginModels.size(); i++) {
            // The fourth argument is true when there is only one image or when i is the clicked
            // position. With position 1 of 4 pages, only i == 1 gets true.
            ImagePreviewFragment imagePreviewFragment = ImagePreviewFragment.newInstance(
                    mImageUrls.length > i && !TextUtils.isEmpty(mImageUrls[i]) ? mImageUrls[i] : "",
                    i,
                    mDiootoConfig.getType(),
                    mContentViewOriginModels.size() == 1 || mDiootoConfig.getPosition() == i,
                    mContentViewOriginModels.get(i),
                    mDiootoConfig.isAmin());
            mFragmentList.add(imagePreviewFragment);
            // Shrinking back to the minimum hides both bars, and returning to normal size shows
            // them again.
            imagePreviewFragment.setOnBackListener(new ImagePreviewFragment.OnBackListener() {
                @Override
                public void onBackToMin2() {
                    hiddenView(true);
                }

                @Override
                public void onBackToNormal2() {
                    hiddenView(false);
                }
            });
            // Starting a drag hides the bars. They come back only through onBackToNormal2.
            imagePreviewFragment.setOnDragListener(new ImagePreviewFragment.OnDragListener() {
                @Override
                public void onDragListener() {
                    hiddenView(true);
                }
            });
        }

        // The adapter hands out the fragments built above and takes its count from the list size,
        // so the list must not change after this point.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // The start page is set after the adapter, so the pager has pages to select.
        mCurrentItem = mDiootoConfig.getPosition();
        mViewPager.setCurrentItem(mCurrentItem);

        // The indicator is attached only when one exists and there is more than one page.
        if (mIIndicator != null && mContentViewOriginModels.size() != 1) {
            mIIndicator.attach(mIndicatorLayout);
            mIIndicator.onShow(mViewPager);
        }
        // The page-change listener is added later in initListener, so the starting page never
        // reaches onPageSelected. This call sets the counter for it.
        updateTitle();
        initListener();
    }

    private void findView() {
        mViewPager = findViewById(R.id.viewPager);
        mTopBar = findViewById(R.id.top_bar);
        mBottomBar = findViewById(R.id.bottom_bar);
        mIndicatorLayout = findViewById(R.id.indicatorLayout);
        mIvCancel = findViewById(R.id.iv_back_btn);
        mSdvStoreLogo = findViewById(R.id.sdv_store_logo);
        mTvStoreName = findViewById(R.id.tv_store_name);
        mTvCollectionBtn = findViewById(R.id.tv_collection_btn);
        mIvShareBtn = findViewById(R.id.iv_share_btn);
        mTvName = findViewById(R.id.tv_name);
        mTvAdrees = findViewById(R.id.tv_adrees);
        mTvKeZiOne = findViewById(R.id.tv_ke_zi_one);
        mTvKeZiTwo = findViewById(R.id.tv_ke_zi_two);
        mTvIndicator = findViewById(R.id.tv_indicator);
        mLlKeZi = findViewById(R.id.ll_ke_zi);
        mIvAddressIcon = findViewById(R.id.iv_address_icon);
    }

    /**
     * 确定底部两个按钮是否显示 及显示情况
     * @param buttonVos
     */
    private void initDemandBtns(List<DemandVo.DemandBean.IndexBean> buttonVos){
        // A null or empty list hides the whole row.
        if (!AbPreconditions.checkNotEmptyList(buttonVos)){
            mLlKeZi.setVisibility(View.GONE);
        }else if (buttonVos.size() == 1){
            mTvKeZiOne.setVisibility(View.GONE);
            if (buttonVos.get(0) != null) {
                mTvKeZiTwo.setVisibility(View.VISIBLE);
                mLlKeZi.setVisibility(View.VISIBLE);
                mTvKeZiTwo.setText(buttonVos.get(0).getName());
                // The click opens the entry's link through CiwHelper, and the analysis tag stores
                // the same link under "pic_btn".
                AbViewUtils.setOnclickLis(mTvKeZiTwo, view -> CiwHelper.startActivity(buttonVos.get(0).getLink()));
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setLink(buttonVos.get(0).getLink());
                AnalysisUtils.getInstance().setPreAnalysisData(mTvKeZiTwo, "pic_btn", null, actionAppDataVo);
            } else {
                mTvKeZiTwo.setVisibility(View.GONE);
                mLlKeZi.setVisibility(View.GONE);
            }

        }else if (buttonVos.size() == 2){
            if (buttonVos.get(0) != null){
                if (isEmpty(buttonVos.get(0).getName())){
                    mTvKeZiOne.setVisibility(View.GONE);
                }else {
                    mTvKeZiOne.setVisibility(View.VISIBLE);
                    mTvKeZiOne.setText(buttonVos.get(0).getName());
                }
                AbViewUtils.setOnclickLis(mTvKeZiOne,view ->CiwHelper.startActivity(buttonVos.get(0).getLink()));
                ActionAppDataVo actionAppDataVo=new ActionAppDataVo();
                actionAppDataVo.setLink(buttonVos.get(0).getLink());
                AnalysisUtils.getInstance().setPreAnalysisData(mTvKeZiOne,"pic_btn",null,actionAppDataVo);
            }else {
                mTvKeZiOne.setVisibility(View.GONE);
            }
            if (buttonVos.get(1) != null){
                if (isEmpty(buttonVos.get(1).getName())){
                    mTvKeZiTwo.setVisibility(View.GONE);
                }else {
                    mTvKeZiTwo.setVisibility(View.VISIBLE);
                    mTvKeZiTwo.setText(buttonVos.get(1).getName());
                }
                AbViewUtils.setOnclickLis(mTvKeZiTwo,view ->CiwHelper.startActivity(buttonVos.get(1).getLink()));
                ActionAppDataVo actionAppDataVo=new ActionAppDataVo();
                actionAppDataVo.setLink(buttonVos.get(1).getLink());
                AnalysisUtils.getInstance().setPreAnalysisData(mTvKeZiTwo,"pic_btn",null,actionAppDataVo);
            }else {
                mTvKeZiTwo.setVisibility(View.GONE);
            }
            mLlKeZi.setVisibility(View.VISIBLE);
        }
    }

    public void initImageDatas (AlbumCaseDetailResult albumDetailResult) {
         // With a null result, every bound view keeps its layout state.
         if (albumDetailResult == null ){
             return;
         }
        // With no store, mStoreId stays null, and the store name and logo clicks do nothing.
        if (albumDetailResult.getStore() != null){
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(mSdvStoreLogo)
                    .setUrl(albumDetailResult.getStore().getLogo_url(), ImgCropRuleEnum.RULE_210)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setRoundImage(true)
                    .builder();
            mTvStoreName.setText(albumDetailResult.getStore().getStore_name());
            mStoreId = albumDetailResult.getStore().getStore_id();
        }
         // The selected state of this button is the only record of collect status. Later clicks
         // read it to choose the request mode.
         mTvCollectionBtn.setSelected(albumDetailResult.is_collerc());

         // Destinations are joined with "·", and the builder starts from the first entry, so the
         // loop skips i == 0. For example, ["A","B","C"] gives "A·B·C".
         if (!isEmpty(albumDetailResult.getDest())){
             mTvAdrees.setVisibility(View.VISIBLE);
             mIvAddressIcon.setVisibility(View.VISIBLE);
             StringBuilder stringBuilder = new StringBuilder(albumDetailResult.getDest().get(0));
             for (int i = 0; i < albumDetailResult.getDest().size(); i++) {
                 if (i > 0) {
                     stringBuilder.append("·");
                     stringBuilder.append(albumDetailResult.getDest().get(i));
                 }
             }
             mTvAdrees.setText(stringBuilder);
         }else {
             mTvAdrees.setVisibility(View.GONE);
             mIvAddressIcon.setVisibility(View.GONE);
         }
         if (! isEmpty(albumDetailResult.getAlbum_name())){
             mTvName.setVisibility(View.VISIBLE);
             mTvName.setText(albumDetailResult.getAlbum_name());
         }else {
             mTvName.setVisibility(View.GONE);
         }

    }

    /**
     * 设置监听
     */

    private void initListener() {
        // Only onPageSelected acts: it keeps mCurrentItem and the page counter in step with the
        // pager.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mCurrentItem = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishView();
            }
        });
        // Collect and share are made visible and wired only when album detail exists. Otherwise
        // they keep their layout state.
        if (mAlbumResult != null){
            mTvCollectionBtn.setVisibility(View.VISIBLE);
            mIvShareBtn.setVisibility(View.VISIBLE);
            // The request asks for the opposite of the current state: a selected button sends mode
            // "0" and an unselected one sends "1". The button's state flips only when the response
            // reports ok. Long.valueOf throws NumberFormatException if the album id is not
            // numeric.
            AbViewUtils.setOnclickLis(mTvCollectionBtn,view ->{
                boolean isSelected = mTvCollectionBtn.isSelected();
                Map<String,String > map = new HashMap();
                if (isSelected) {
                    postColloction(Long.valueOf(mAlbumResult.getAlbum_id()), "0");
                } else {
                    postColloction(Long.valueOf(mAlbumResult.getAlbum_id()), "1");

                }
                map.put("albumId", mAlbumResult.getAlbum_id());
                AnalysisUtils.getInstance().setBuryingPoint(view, "collect", map);



            });

            // The share click is wired only when share content exists. It records the album id,
            // show type and link, then starts sharing with the title, content, link and image.
            if (mAlbumResult.getShare_content() != null){
                AbViewUtils.setOnclickLis(mIvShareBtn,view->{
                    HashMap<String, String> map = new HashMap<>();
                    map.put("albumId", mAlbumResult.getAlbum_id());
                    map.put("show_type", "图片");
                    map.put("link", mAlbumResult.getShare_content().getLink());
                    AnalysisUtils.getInstance().setBuryingPoint(view, "share_button", map);
                    JHRoute.startShare("/socialization/ShareActivity",mAlbumResult.getShare_content().getTitle(), mAlbumResult.getShare_content().getContent(),mAlbumResult.getShare_content().getLink(), mAlbumResult.getShare_content().getImg_url());
                });
            }
        }
        // The store name and the logo both open the same store detail page with the numeric store
        // id. Both tag name and logo with "pic_title_store".
        AbViewUtils.setOnclickLis(mTvStoreName,view -> {
            if (!isEmpty(mStoreId)) {
                ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity").withLong("store_id", Long.valueOf(mStoreId)).navigation();
                ActionAppDataVo actionAppDataVo =new ActionAppDataVo();
                actionAppDataVo.setDataId(mStoreId);
                AnalysisUtils.getInstance().setPreAnalysisData(mTvStoreName,"pic_title_store",null,actionAppDataVo);
                AnalysisUtils.getInstance().setPreAnalysisData(mSdvStoreLogo,"pic_title_store",null,actionAppDataVo);
            }
        });

        AbViewUtils.setOnclickLis(mSdvStoreLogo,view->{
            if (!isEmpty(mStoreId)) {
                ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity").withLong("store_id", Long.valueOf(mStoreId)).navigation();
                ActionAppDataVo actionAppDataVo =new ActionAppDataVo();
                actionAppDataVo.setDataId(mStoreId);
                AnalysisUtils.getInstance().setPreAnalysisData(mTvStoreName,"pic_title_store",null,actionAppDataVo);
                AnalysisUtils.getInstance().setPreAnalysisData(mSdvStoreLogo,"pic_title_store",null,actionAppDataVo);
            }
        });

    }

    //收藏接口调用
    private void postColloction(long album_id, String mode) {
        // The body carries the single album id as a one-element array, item_type 9 and the mode.
        HashMap<String, Object> param = new HashMap<>();
        Long[] albumIds = {album_id};
        param.put("item_type", 9);
        param.put("mode", mode);
        // The call is subscribed with bindToLifecycle(), so its life is tied to this activity's
        // lifecycle.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postCollection(albumIds, param), bindToLifecycle(), new NetSubscriber<CollectionResultVo>(){
            @Override
            public void onNext(HttpResult<CollectionResultVo> data) {
                // When the status is "ok", the selection flips, a toast confirms the result, and
                // post is called with 0 after cancelling or 1 after collecting, both with 1101.
                // Any other status only shows the failure toast.
                if ("ok".equals(data.getData().getStatus())){
                    if (mTvCollectionBtn.isSelected()){
                       mTvCollectionBtn.setSelected(false);
                       AbToast.show(R.string.mall_collect_cancel);
                       post(0,1101);
                    }else {
                        mTvCollectionBtn.setSelected(true);
                        AbToast.show(R.string.mall_collect_success);
                        post(1,1101);
                    }
                }else {
                    AbToast.show(R.string.mall_collect_fail);
                }
            }
        });

    }

    /**
     * 图片大小变动时
     *
     * @param isMin 是否展示小图
     */
    public void hiddenView(boolean isMin) {
        // true hides both bars while the image is small or dragged, and false restores them.
        if (isMin){
            mTopBar.setVisibility(View.GONE);
            mBottomBar.setVisibility(View.GONE);
        }else {
            mTopBar.setVisibility(View.VISIBLE);
            mBottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the clicked page passes, and only until the flag is cleared. With position 2 clicked,
     * position 2 gives true and position 1 gives false.
     */
    public boolean isNeedAnimationForClickPosition(int position) {
        return mIsNeedAnimationForClickPosition && mDiootoConfig.getPosition() == position;
    }

    /**
     * 关闭点击位置的动画
     */
    public void refreshNeedAnimationForClickPosition() {
        mIsNeedAnimationForClickPosition = false;
    }




    public void finishView() {

        // The current page's drag view goes to the finish listener first, because the listener is
        // set to null just below.
        if (Diooto.onFinishListener != null) {
            Diooto.onFinishListener.finish(mFragmentList.get(mViewPager.getCurrentItem()).getDragDiootoView());
        }

        // These Diooto listeners are static fields, so they are set to null here and no longer
        // point at this screen's callbacks once it closes.
        Diooto.onLoadPhotoBeforeShowBigImageListener = null;
        Diooto.onShowToMaxFinishListener = null;
        Diooto.onProvideViewListener = null;
        Diooto.onFinishListener = null;
        mIIndicator = null;
        mIProgress = null;
        finish();
        // A transition of 0, 0 drops the default window animation when the activity finishes.
        overridePendingTransition(0, 0);
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        // The total comes from the page count, e.g. page index 2 of 5 pages gives 3 and 5 to
        // the format string.
        mTvIndicator.setText(getString(R.string.mall_picker_preview_title, (mCurrentItem + 1), mFragmentList.size()));
    }

    /**
     * 更新描述
     */
    private void updateDesc() {
        // Shows the current page's description in the name view. An empty list, an index past the
        // end or an empty string makes the view INVISIBLE, which keeps its space. For example, 2
        // descriptions on page index 2 gives INVISIBLE.
        if (!AbPreconditions.checkNotEmptyList(mDescList)) {
            mTvName.setVisibility(View.INVISIBLE);
            return;
        }

        if (mDescList.size() <= mCurrentItem) {
            mTvName.setVisibility(View.INVISIBLE);
            return;
        }

        String str = mDescList.get(mCurrentItem);
        if (TextUtils.isEmpty(str)) {
            mTvName.setVisibility(View.INVISIBLE);
        } else {
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(str);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks the current fragment to shrink to its minimum and consumes the event, so the
        // activity is not finished here. Other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mFragmentList.get(mViewPager.getCurrentItem()).backToMin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取加载进度提示器
     */
    public IProgress getIProgress() {
        // Returns the DefaultPercentProgress made in initData. It is null before initData and
        // after finishView.
        return mIProgress;
    }


    /**
     * Returns the indicator field, which finishView sets to null.
     */
    public IIndicator getIIndicator() {
        return mIIndicator;
    }
}
