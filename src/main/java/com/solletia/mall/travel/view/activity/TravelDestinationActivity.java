/*
 * Shows a travel destination page in one of two modes, chosen by the routed pageType: mode 0 loads
 * destination details, and any other value loads a store's destination with base info and a bottom
 * button bar. initViews sizes the header image from the screen width and wires the AppBarLayout
 * and refresh listeners that fade the toolbar and stretch the image. initData then asks
 * TravelDestinationPresent for data, and the presenter's callbacks fill the header, recommendation
 * rows and tabs. Both detail callbacks end in initTabData, which builds a ViewPager of list
 * fragments keyed by server-given type strings. Share data, the look-more link and the phone
 * number are kept as view tags between binding and the click handler.
 */
package com.solletia.mall.travel.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import cn.lankton.flowlayout.FlowLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.IntentUtil;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.album.ui.fragment.AtlasListFragment;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.ui.fragment.GoodsListFragment;
import com.solletia.mall.store.storelist.ChannelStoreListFragment;
import com.solletia.mall.travel.model.IRecommend;
import com.solletia.mall.travel.model.entity.ITable;
import com.solletia.mall.travel.model.entity.TableVo;
import com.solletia.mall.travel.model.entity.TravelDestinationVo;
import com.solletia.mall.travel.model.entity.TravelStoreDestinationVo;
import com.solletia.mall.travel.presenter.impl.TravelDestinationPresent;
import com.solletia.mall.travel.view.ITravelDestinationView;
import com.norrorio.adapter.UniversalBind;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.norrorio.lib.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.moyokoo.diooto.Diooto;

@Route(path = "/mall/travel/TravelDestinationActivity")
public class TravelDestinationActivity extends JHBaseActivity implements ITravelDestinationView {
	/**
	 * The initializer value is only a starting value; onCreate and onNewIntent call JHRoute.inject
	 * before any read of this field.
	 */
	@Autowired(name = "industryId")
	long mIndustryId = 2071;// 行业id

	@Autowired(name = "destinationId")
	long mDestinationId;// 目的地id

	@Autowired(name = "destinationName")
	String mDestinationName;// 目的地
	@Autowired(name = "storeId")
    long mStoreId;// 商户id
	/**
	 * Read only through isTravelDestinationDetail, except that RecommendAdapter receives a copy to
	 * choose its item width.
	 */
	@Autowired(name = "pageType")
	int mPageType;// 0 --- 目的地详情  其他 -- 目的地的商户

	@BindView(R2.id.iv_share)
	ImageView mIvShare;

	@BindView(R2.id.v_status_bar)
	View mVStatusBar;
	@BindView(R2.id.cl_toolbar)
	ConstraintLayout mClToolbar;
	@BindView(R2.id.tv_title)
	TextView mTitleTv;
	@BindView(R2.id.refreshLayout)
	JHSmartRefreshLayout mRefreshLayout;
	@BindView(R2.id.iv_top_image)
	SimpleDraweeView mIvTopImage;
	/**
	 * Shares one LayoutParams object with mIvTopImage while the header is pulled, so both stretch
	 * together.
	 */
	@BindView(R2.id.iv_top_image_cover)
	ImageView mIvTopImageCover;// 渐变的cover
	@BindView(R2.id.cl_header)
	ConstraintLayout mClHeader;
	@BindView(R2.id.app_bar_layout)
	AppBarLayout mAppBarLayout;
	@BindView(R2.id.tv_destination)
	TextView mTvDestination;
	@BindView(R2.id.ll_tag)
	FlowLayout mLlTag;
	@BindView(R2.id.tv_proposed_price)
	TextView mTvProposedPrice;
	@BindView(R2.id.tv_recommended_shooting)
	TextView mTvRecommendedShooting;

	@BindView(R2.id.v_count_div)
	View mVCountDiv;
	@BindView(R2.id.ll_count)
	LinearLayout mLlCount;
	@BindView(R2.id.cl_travel_destination_base)
	ConstraintLayout mClTravelDestinationBase;
	@BindView(R2.id.tv_base_title)
	TextView mTvBaseTitle;
	@BindView(R2.id.tv_base_location)
	TextView mTvBaseLocation;
	@BindView(R2.id.v_call_line)
	View mVCallLine;
	@BindView(R2.id.tv_base_call)
	ImageView mTvBaseCall;
	@BindView(R2.id.tv_base_description)
	TextView mTvBaseDescription;
	@BindView(R2.id.v_line_2)
	View mVLine2;
	@BindView(R2.id.rv_base_recommend)
	RecyclerView mRvBaseRecommend;

	@BindView(R2.id.v_line_1)
	View mVLine1;
	@BindView(R2.id.v_line_3)
	View mVLine3;
	@BindView(R2.id.cl_travel_destination_recommend)
	ConstraintLayout mClTravelDestinationRecommend;
	@BindView(R2.id.tv_recommend_title)
	TextView mTvRecommendTitle;
	@BindView(R2.id.tv_recommend_sub_title)
	TextView mTvRecommendSubTitle;
	@BindView(R2.id.tv_look_more)
	TextView mTvLookMore;
	@BindView(R2.id.rv_recommend)
	RecyclerView mRvRecommend;
	@BindView(R2.id.tabs)
	MagicIndicator mTabs;
	@BindView(R2.id.vp_content)
	ViewPager mVpContent;
	@BindView(R2.id.ll_bottom_menu)
	LinearLayout mLlBottomMenu;
	@BindView(R2.id.group)
	Group mGSearch;
	/**
	 * Unstretched pixel height of the header image, restored as the base of every pull resize
	 * (height = mOrgHeight + offset).
	 */
	private int mOrgHeight;
	private TravelDestinationPresent mTravelDestinationPresent;
	private boolean mClickToExpanded = true;// 为false时，完全折叠后通知当前列表页
	/**
	 * Scroll distance over which the toolbar fades from clear to opaque; equal to the header block
	 * height set in initViews.
	 */
	private float mFlexibleRange;
	/**
	 * Each pair holds a solid color and a second color whose first hex pair sets a low alpha; only
	 * the first pair feeds the cover gradient.
	 */
	private List<Pair<String, String>> mColors = new ArrayList<>();
	/**
	 * Icons drawn for the expanded state; index 0 is the back button, whose height sets the list's
	 * top margin, and index 1 is search.
	 */
	@BindViews({R2.id.iv_back, R2.id.iv_search, R2.id.iv_share})
	List<ImageView> mIvWhite;
	/**
	 * Collapsed-state icons and title; their alpha rises as the white set fades, so exactly one
	 * set shows at each end of the scroll.
	 */
	@BindViews({R2.id.iv_back2, R2.id.iv_search2, R2.id.tv_title, R2.id.iv_share2})
	List<View> mIvBlack;
	/**
	 * Tab type strings in tab order, kept index for index with the titles given to the indicator,
	 * so a page position maps to both.
	 */
	private ArrayList<String> mType = new ArrayList<>();
	/**
	 * Filled in the same order as the base image adapter's list, so an adapter position is also an
	 * index here for the big-image viewer.
	 */
	ArrayList<String> mImgList = new ArrayList<>();//获取基地信息的时候才有数据
	/**
	 * Set by the pager adapter's setPrimaryItem, so it is the page now on screen; null until the
	 * pager has shown a page.
	 */
	private Fragment mCurrentFragment;

	@Override
	public int layoutId() {
		return R.layout.mall_travel_destination_activity;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Injection runs first so the report data built next holds the routed ids rather than
		// field defaults; businessJson is assigned before super.onCreate runs.
		JHRoute.inject(this);
		ReportDataVo reportDataVo = new ReportDataVo();
		reportDataVo.setIndustryId(mIndustryId + "");
		reportDataVo.setDestinationId(mDestinationId+"");
		reportDataVo.setStoreId(mStoreId+"");
		businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		StatusBarCompat.translucentStatusBar(getWindow(), true);
		mTravelDestinationPresent = new TravelDestinationPresent();
		// The search group shows only in destination-detail mode.
		if (isTravelDestinationDetail()) {
			mGSearch.setVisibility(View.VISIBLE);
		} else {
			mGSearch.setVisibility(View.GONE);
		}
		mColors.add(new Pair<>("#2272DD", "#1A2272DD"));
		mColors.add(new Pair<>("#F96D7D", "#1AF3A89F"));
		mColors.add(new Pair<>("#237804", "#1A95DE64"));
		// Only the first color pair is used: a bottom-left to top-right gradient over the header
		// image.
		Pair<String, String> c = mColors.get(0);
		GradientDrawable bg =
			new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{ParseUtil.parseColor(c.first), ParseUtil.parseColor(c.second)});
		mIvTopImageCover.setImageDrawable(bg);
		mClToolbar.setBackgroundColor(Color.WHITE);
		// The toolbar and status bar start with a fully transparent background; the offset
		// listener raises alpha as the page scrolls. mutate keeps the alpha change on this view's
		// drawable alone.
		mClToolbar.getBackground().mutate().setAlpha(0);
		int statusBarHeight = AbDisplayUtil.getStatusBarHeight(mContext);
		mVStatusBar.getLayoutParams().height = statusBarHeight;
		mVStatusBar.setBackgroundColor(Color.BLACK);
		mVStatusBar.getBackground().mutate().setAlpha(0);
		// 列表顶部留出状态栏和返回按钮的高度
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();

		// The list starts below the status bar plus the back icon's height, so its top edge sits
		// under the toolbar row.
		layoutParams.topMargin =
			statusBarHeight + mIvWhite.get(0).getLayoutParams().height;
		// Heights are scaled from a 750-wide design to the real UI width, e.g. a 1080 px width
		// gives 1080 * 500 / 750 = 720 px in detail mode and 576 px otherwise. The header block is
		// that height less the list's top margin, since it starts below that margin.
		int designHeight = isTravelDestinationDetail() ? 500 : 400;
		mIvTopImage.getLayoutParams().height = (int) (BaseLibConfig.UI_WIDTH * designHeight / 750f);
		mIvTopImageCover.getLayoutParams().height = (int) (BaseLibConfig.UI_WIDTH * designHeight / 750f);
		mClHeader.getLayoutParams().height = (int) (BaseLibConfig.UI_WIDTH * designHeight / 750f - layoutParams.topMargin);
		mOrgHeight = mIvTopImage.getLayoutParams().height;

		// mFlexibleRange takes the header block height, so the toolbar reaches full opacity once
		// the block has scrolled fully away.
		mFlexibleRange = mClHeader.getLayoutParams().height;
		mTvLookMore.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
		mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				Log.e(TAG_LOG, "verticalOffset:" + verticalOffset);
				// 头图跟随AppBarLayout一起移动
				mIvTopImage.setTranslationY(verticalOffset);
				mIvTopImageCover.setTranslationY(verticalOffset);
				// While not fully collapsed, fade by scroll fraction: with a range of 400 and an
				// offset of -100, distance is 0.25, the backgrounds get alpha 63, white icons 0.75
				// and dark ones 0.25.
				if (Math.abs(verticalOffset) < mAppBarLayout.getTotalScrollRange()) {
					float distance = Math.min(Math.abs(verticalOffset) / mFlexibleRange, 1);
					Drawable drawable = mClToolbar.getBackground().mutate();
					drawable.setAlpha((int) (255 * distance));
					mVStatusBar.getBackground().mutate().setAlpha((int) (255 * distance));
					for (View view : mIvWhite) {
						view.setAlpha(1 - distance);
					}
					for (View view : mIvBlack) {
						view.setAlpha(distance);
					}
				} else {
					// Reached at full collapse. The event is sent once per setExpanded(false): the
					// flag goes back to true here, so later collapses do nothing until
					// setExpanded(false) is called again.
					if (mClickToExpanded) return;
					mClickToExpanded = true;
					Fragment fragment = mCurrentFragment;
					// Nothing is posted unless a current page fragment is known.
					if (fragment != null) {
						// The fragment's hashCode goes with the event as its argument.
						post(701, fragment.hashCode());
					}

				}
			}
		});
		mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
			@Override
			public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
				super.onHeaderPulling(header, percent, offset, headerHeight, extendHeight);
				Log.e(TAG_LOG, "onHeaderPulling:" + "percent:" + percent + "offset:" + offset + "headerHeight:" + headerHeight +
					"extendHeight:" + extendHeight);
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mIvTopImage.getLayoutParams();
				marginLayoutParams.height = mOrgHeight + offset;
				marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = -offset;
				mIvTopImage.setLayoutParams(marginLayoutParams);
				// The cover reuses the image's LayoutParams object, so it always takes the same
				// size as the image.
				mIvTopImageCover.setLayoutParams(marginLayoutParams);
			}

			@Override
			public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
				super.onHeaderReleasing(header, percent, offset, headerHeight, extendHeight);
				Log.e(TAG_LOG, "onHeaderReleasing:" + "percent:" + percent + "offset:" + offset + "headerHeight:" + headerHeight +
					"extendHeight:" + extendHeight);
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mIvTopImage.getLayoutParams();
				marginLayoutParams.height = mOrgHeight + offset;
				marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = -offset;
				mIvTopImage.setLayoutParams(marginLayoutParams);
				mIvTopImageCover.setLayoutParams(marginLayoutParams);
			}
		}).setEnableRefresh(false).setEnableLoadMore(false)//关闭回弹
			.setEnableOverScrollDrag(false).setEnablePureScrollMode(true).setNestedScrollingEnabled(true);

		// Index 1 in both icon lists is the search icon, so both search buttons carry the same
		// analytics key.
		AnalysisUtils.getInstance().setPreAnalysisData(mIvBlack.get(1), "des_det_search");
		AnalysisUtils.getInstance().setPreAnalysisData(mIvWhite.get(1), "des_det_search");
		AnalysisUtils.getInstance().setPreAnalysisData(mTvLookMore, "des_det_more");
		AnalysisUtils.getInstance().setPreAnalysisData(mTvBaseCall, "des_det_phone");
		AnalysisUtils.getInstance().setPreAnalysisData(mTvBaseLocation, "des_det_address");
	}

	/**
	 * Mode 0 is the destination detail page; every other pageType value is the store destination
	 * page.
	 */
	final boolean isTravelDestinationDetail() {
		return mPageType == 0;
	}

	@Override
	public void initData() {
		// Detail mode makes one request. Store mode makes two, the destination data and the bottom
		// buttons, whose callbacks may arrive in either order.
		if (isTravelDestinationDetail()){
			mTravelDestinationPresent.getTravelDestination(this);
		}else {
			mTravelDestinationPresent.getTravelStoreDestination(this);
			mTravelDestinationPresent.getAlbumBottomBtnData(this);
		}
	}

	/**
	 * Passing false arms the one-time notification sent by the offset listener when the bar
	 * reaches full collapse.
	 */
	public void setExpanded(boolean expand) {
		mClickToExpanded = expand;
		mAppBarLayout.setExpanded(expand);
	}

	/**
	 * Builds the tabs and pager from the server's table list; with no tables both are hidden and
	 * the previous adapter is left in place.
	 */
	private void initTabData(ITable table) {
		if (isEmpty(table.getTables())) {
			mTabs.setVisibility(View.GONE);
			mVpContent.setVisibility(View.GONE);
			return;
		}
		mTabs.setVisibility(View.VISIBLE);
		mVpContent.setVisibility(View.VISIBLE);
		// Cleared so a second call, for example after onNewIntent, rebuilds the list instead of
		// appending to it.
		mType.clear();
		List<String> tags = new ArrayList<>();
		List<TableVo> tables = table.getTables();
		for (int i = 0; i < tables.size(); i++) {
			TableVo tableVo = tables.get(i);
			// Entries that are null or have no title are skipped for both lists together, keeping
			// type and title at the same index.
			if (tableVo == null || isEmpty(tableVo.getTitle())) continue;
			mType.add(tableVo.getType());
			tags.add(tableVo.getTitle());
		}
		MagicIndicatorUtils.getInstance()
			.getMagicIndicatorBuilder(mContext, mVpContent, mTabs)
			.setTabTitle(tags)
			.isAdjust(true)
			.setTextSize(15)
			.isLvPai(true)
			.builder();
		// Up to three pages on each side of the current one are kept alive instead of being
		// destroyed.
		mVpContent.setOffscreenPageLimit(3);
		mVpContent.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				// Reads mType on each call, so the count follows the list as it stands at that
				// moment.
				return mType.size();
			}

			@Override
			public void setPrimaryItem(ViewGroup container, int position, Object object) {
				super.setPrimaryItem(container, position, object);
				// The pager calls this for the page it settles on, so mCurrentFragment tracks the
				// visible list for the collapse notification.
				mCurrentFragment = (Fragment) object;
			}

			@Override
			public Fragment getItem(int position) {
				// Types other than the three known strings fall to the album list, which gets the
				// page mode as its last argument.
				String types = mType.get(position);
				if (isEmpty(types)) {
					return null;
				}

				switch (types) {
					case "store":
						// The store list uses mDestinationName, which the data callbacks set
						// before calling initTabData, so pages show results for the loaded name.
						return ChannelStoreListFragment.newFragment(mIndustryId,1,mDestinationName,true);
					case "album":
						return AtlasListFragment.getInstance(mIndustryId, mStoreId, mDestinationName, false);
					case "product":
						return GoodsListFragment.newInstance(mIndustryId, mStoreId, mDestinationName, isTravelDestinationDetail(),
							false);
					default:
						return AtlasListFragment.getInstance(mIndustryId, mStoreId, mDestinationName, isTravelDestinationDetail());
				}
			}
		});
		ViewPagerHelper.bind(mTabs, mVpContent);
		// A showType absent from mType gives indexOf -1, which ViewPager clamps to the first page.
		mVpContent.setCurrentItem(mType.indexOf(table.getShowType()));
	}

	@Override
	public HashMap<String, Object> getParams1() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("dest_id", mDestinationId);
		return map;
	}

	@Override
	public HashMap<String, Object> getParams2() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("spotsId",mDestinationId);
		map.put("storeId",mStoreId);
		return map;
	}

	@Override
	public HashMap<String, Object> getParams3() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("store_id", mStoreId);
		map.put("cate_id", mIndustryId);
		return map;
	}

	@Override
	public void onDataSuccess1(HttpResult<TravelDestinationVo> result) {
		if (result == null || result.getData() == null) return;
		TravelDestinationVo data = result.getData();
		TravelDestinationVo.DestinationVo dest = data.getDest();
		if (dest != null) {
			// Share title, image and link are stored as tags on the share icon and read back in
			// onViewClicked.
			mIvShare.setTag(R.id.share_title, data.getShare_title());
			mIvShare.setTag(R.id.share_image_url, data.getShare_img());
			mIvShare.setTag(R.id.share_target_url, data.getShare_url());
			new FrescoLoaderUtils.FrescoBuilder(mIvTopImage)
				.setUrl(dest.getImg_url(), BaseLibConfig.UI_WIDTH, mIvTopImage.getLayoutParams().height)
				.builder();
			// Replaces the routed name so the tab fragments created later use the server's
			// destination name.
			mDestinationName = dest.getDest_name();
			setText(mTvDestination, dest.getDest_name());
			ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
			actionAppDataVo.setDataId(String.valueOf(dest.getDest_id()));
			AnalysisUtils.getInstance().setPreAnalysisData(mTvDestination, "des_det_title", null, actionAppDataVo);
			setText(mTitleTv, dest.getDest_name());
			// The trailing arrow marks the title as tappable; onViewClicked opens the destination
			// list only in detail mode.
			mTvDestination.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_ic_travel_industry_more, 0);
			if (!isEmpty(dest.getLabel())) {
				List<String> tags = new ArrayList<>();
				// Blank labels are dropped; if none remain, the tag row is hidden just like an
				// empty list.
				for (String tag : dest.getLabel()) {
					if (isEmpty(tag)) continue;
					tags.add(tag);
				}
				if (tags.size() > 0) {
					mLlTag.setVisibility(View.VISIBLE);
					// The tag flow is limited to one line.
					mLlTag.specifyLines(1);
					new UniversalBind.Builder<>(mLlTag, new MyTagAdapter(tags)).build().getAdapter();
				} else {
					mLlTag.setVisibility(View.GONE);
				}
			} else {
				mLlTag.setVisibility(View.GONE);
			}

			if (isEmpty(dest.getPrice())) {
				mTvProposedPrice.setVisibility(View.GONE);
			} else {
				mTvProposedPrice.setVisibility(View.VISIBLE);
				// The label text is shown only when the price is non-empty, so nullToEmpty only
				// guards the concatenation.
				setText(mTvProposedPrice, "均价参考：" + nullToEmpty(dest.getPrice()));
				mTvProposedPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mall_ic_travel_industry_money, 0, 0, 0);
			}
			if (isEmpty(dest.getRec_scenic())) {
				mTvRecommendedShooting.setVisibility(View.GONE);
			} else {
				mTvRecommendedShooting.setVisibility(View.VISIBLE);
				setText(mTvRecommendedShooting, "推荐拍摄点：" + nullToEmpty(dest.getRec_scenic()));
				mTvRecommendedShooting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mall_ic_travel_industry_location, 0, 0, 0);
			}

			if (!isEmpty(dest.getNum())) {
				List<TravelDestinationVo.DestinationVo.CountVo> num = dest.getNum();
				List<TravelDestinationVo.DestinationVo.CountVo> countVos = new ArrayList<>();
				// Counts with a null entry or an empty number are dropped; the divider and count
				// row hide together when nothing is left.
				for (TravelDestinationVo.DestinationVo.CountVo countVo : num) {
					if (countVo == null || isEmpty(countVo.getNum())) continue;
					countVos.add(countVo);
				}
				if (!isEmpty(countVos)) {
					mVCountDiv.setVisibility(View.VISIBLE);
					mLlCount.setVisibility(View.VISIBLE);
					new UniversalBind.Builder<>(mLlCount, new CountAdapter(countVos)).build().getAdapter();
				} else {
					mVCountDiv.setVisibility(View.GONE);
					mLlCount.setVisibility(View.GONE);
				}
			} else {
				mVCountDiv.setVisibility(View.GONE);
				mLlCount.setVisibility(View.GONE);
			}
		}

		TravelDestinationVo.HuaTiVo huati = data.getHuati();
		if (huati != null) {
			mClTravelDestinationRecommend.setVisibility(View.VISIBLE);
			setText(mTvLookMore, "查看更多");
			// The link kept here is opened by the look-more click; a null link makes that click do
			// nothing.
			mTvLookMore.setTag(huati.getCiw_link());
			setText(mTvRecommendTitle, huati.getTitle());
			setText(mTvRecommendSubTitle, huati.getSubTitle());
			List<? extends IRecommend> gonglve = huati.getGonglve();
			// With no guide items the section stays visible but no adapter is bound to its list.
			if (!isEmpty(gonglve)) {
				ArrayList<IRecommend> objects = new ArrayList<>(gonglve);
				// The page mode is passed so the adapter picks the detail-page item width.
				new UniversalBind.Builder<>(mRvRecommend, new RecommendAdapter(objects, mPageType))
					.setLinearLayoutManager(RecyclerView.HORIZONTAL)
					.build().getAdapter();
			}
		} else {
			mClTravelDestinationRecommend.setVisibility(View.GONE);
		}

		// TravelDestinationVo is passed as the table source, so its tables and showType drive the
		// tabs.
		initTabData(data);
	}

	@Override
	public void onDataError(int requestCode, Throwable e) {

	}

	@Override
	public void onDataSuccess2(HttpResult<TravelStoreDestinationVo> result) {
		if (result == null || result.getData() == null) return;
		TravelStoreDestinationVo data = result.getData();
		// Loads the spots image at the full UI width and the height computed in initViews.
		new FrescoLoaderUtils.FrescoBuilder(mIvTopImage)
			.setUrl(data.getSpotsImg(), BaseLibConfig.UI_WIDTH, mIvTopImage.getLayoutParams().height)
			.builder();
		// The spots name doubles as the share title, and the spots image as the share image.
		mIvShare.setTag(R.id.share_title, data.getSpotsName());
		mIvShare.setTag(R.id.share_image_url, data.getSpotsImg());
		mIvShare.setTag(R.id.share_target_url,data.getShareUrl());
		mDestinationName = data.getSpotsName();
		setText(mTvDestination, data.getSpotsName());
		// Adds 12 dp side padding and 3 dp bottom padding to the title, values given only in this
		// mode.
		mTvDestination.setPadding(dip2px(mContext,12f),0,dip2px(mContext,12f),dip2px(mContext,3f));
		setText(mTitleTv, data.getSpotsName());

		// The whole base card is hidden only when address, phone, description and images are all
		// empty; any one of them shows it with its title.
		if (isEmpty(data.getBaseAddress()) && isEmpty(data.getBasePhone()) && isEmpty(data.getBaseContent()) && isEmpty(data.getImgList())) {
			mClTravelDestinationBase.setVisibility(View.GONE);
		} else {
			mClTravelDestinationBase.setVisibility(View.VISIBLE);
			setText(mTvBaseTitle, "基地信息");
		}

		// The address row, call button, their separator and the top line go together: all hidden
		// when both address and phone are empty.
		if (isEmpty(data.getBaseAddress()) && isEmpty(data.getBasePhone())) {
			mTvBaseLocation.setVisibility(View.GONE);
			mVCallLine.setVisibility(View.GONE);
			mTvBaseCall.setVisibility(View.GONE);
			mVLine1.setVisibility(View.GONE);
		} else {
			mVLine1.setVisibility(View.VISIBLE);
			if (isEmpty(data.getBaseAddress())) {
				// INVISIBLE rather than GONE keeps the address space in the layout, so a
				// phone-only row keeps its call button in place.
				mTvBaseLocation.setVisibility(View.INVISIBLE);
			} else {
				mTvBaseLocation.setVisibility(View.VISIBLE);
				setText(mTvBaseLocation,data.getBaseAddress());
				mTvBaseLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mall_btn_travel_store_destination_location, 0,
					0, 0);
			}
			if (isEmpty(data.getBasePhone())) {
				mVCallLine.setVisibility(View.GONE);
				mTvBaseCall.setVisibility(View.GONE);
			} else {
				mVCallLine.setVisibility(View.VISIBLE);
				mTvBaseCall.setVisibility(View.VISIBLE);
				// The phone string is kept as a tag and read back when the call icon is clicked.
				mTvBaseCall.setTag(data.getBasePhone());
				mTvBaseCall.setImageResource(R.drawable.mall_btn_travel_store_destination_call);
			}
		}

		if (isEmpty(data.getBaseContent())) {
			mTvBaseDescription.setVisibility(View.GONE);
			mVLine2.setVisibility(View.GONE);
		} else {
			mTvBaseDescription.setVisibility(View.VISIBLE);
			mVLine2.setVisibility(View.VISIBLE);
			setText(mTvBaseDescription, data.getBaseContent());
		}

		// Cleared before refilling so images from an earlier response are not kept; it stays empty
		// when the response has no images.
		mImgList.clear();
		if (!isEmpty(data.getImgList())) {
			List<TravelStoreDestinationVo.TripBaseImgVo> imgList = data.getImgList();
			List<IRecommend> tripBaseImgVos = new ArrayList<>();
			for (TravelStoreDestinationVo.TripBaseImgVo tripBaseImgVo : imgList) {
				// Entries without an image URL are skipped in both lists together, so position i
				// in the adapter matches mImgList index i.
				if (tripBaseImgVo == null || isEmpty(tripBaseImgVo.getImageUrl())) continue;
				mImgList.add(tripBaseImgVo.getImageUrl());
				tripBaseImgVos.add(tripBaseImgVo);
			}
			// The store mode is passed so the adapter uses the narrower item width and its clicks
			// open the image viewer.
			new UniversalBind.Builder<>(mRvBaseRecommend, new RecommendAdapter(tripBaseImgVos,mPageType))
				.setLinearLayoutManager(RecyclerView.HORIZONTAL)
				.build().getAdapter();
			mRvBaseRecommend.setVisibility(View.VISIBLE);
			mVLine3.setVisibility(View.VISIBLE);
		} else {
			mRvBaseRecommend.setVisibility(View.GONE);
			mVLine3.setVisibility(View.GONE);
		}

		// The store destination data also supplies the tables and showType for the tabs.
		initTabData(data);
	}

	//底部按钮内容data
	@Override
	public void onDataSuccess3(HttpResult<DemandVo> result) {
		// Any missing level, or an empty button list, hides the bar and removes the list's bottom
		// margin.
		if (result == null || result.getData() == null || result.getData().getDemand()==null || isEmpty(result.getData().getDemand().getIndex())){
			ViewGroup.MarginLayoutParams refreshParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
			refreshParams.bottomMargin = 0;
			mLlBottomMenu.setVisibility(View.GONE);
		}else {
			//底部按钮的view高度height+refreshlayout.bottom.margin
			ViewGroup.MarginLayoutParams refreshParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
			// The list's bottom margin is set to the bar's layout height so the last rows are not
			// hidden behind the buttons.
			refreshParams.bottomMargin = mLlBottomMenu.getLayoutParams().height;
			mLlBottomMenu.setVisibility(View.VISIBLE);
			List<DemandVo.DemandBean.IndexBean> index = result.getData().getDemand().getIndex();
			// Builds one button per index entry; BottomMenuAdapter picks colors from the entry
			// count.
			new UniversalBind.Builder<>(mLlBottomMenu, new BottomMenuAdapter(index))
			.build().getAdapter();
		}
	}

	@OnClick({R2.id.iv_back2, R2.id.iv_share2, R2.id.iv_back, R2.id.iv_share, R2.id.iv_search, R2.id.iv_search2, R2.id.tv_destination, R2.id.tv_look_more, R2.id.tv_base_call})
	public void onViewClicked(View view) {
		int id = view.getId();
		if (id == R.id.iv_back || id == R.id.iv_back2) {
			finish();
		} else if (id == R.id.iv_share2 || id == R.id.iv_share) {
			// Tags set by the data callbacks are read back; before any data arrives all three are
			// null and are passed on as null.
			String title = mIvShare.getTag(R.id.share_title) != null ? (String) mIvShare.getTag(R.id.share_title) : null;
			String img = mIvShare.getTag(R.id.share_image_url) != null ? (String) mIvShare.getTag(R.id.share_image_url) : null;
			String url = mIvShare.getTag(R.id.share_target_url) !=null ? (String)mIvShare.getTag(R.id.share_target_url) : null;
			JHRoute.startShare("/socialization/ShareActivity", title, null,url, img);
			HashMap<String, String> map = new HashMap<>();
			map.put("link",url);
			map.put("destinationId",String.valueOf(mDestinationId));
			// storeId is added to the analytics map only when the starting intent carried that
			// extra, not when it only has the field default.
			if (getIntent().hasExtra("storeId")) {
				map.put("storeId",String.valueOf(mStoreId));
			}
			AnalysisUtils.getInstance().setBuryingPoint(view,"share_button",map);
		} else if (id == R.id.iv_search2 || id == R.id.iv_search) {
			ARouter.getInstance().build("/app/common/industrySearchActivity")
				.withLong("industryId", mIndustryId).navigation();
		} else if (id == R.id.tv_destination) {
			// The destination picker opens only in detail mode; in store mode a tap on the title
			// does nothing.
			if (isTravelDestinationDetail()) {
				ARouter.getInstance().build("/mall/solletia/destination/list/ui/activity/DestinationListActivity")
					.withString("is_select_distination_city", "1")
					.withTransition(R.anim.mall_bottom_in, R.anim.mall_bottom_out).navigation(this);
			}
		} else if (id == R.id.tv_look_more) {
			Object tag = mTvLookMore.getTag();
			if (tag != null) {
				// The tag holds the topic link set in onDataSuccess1; without one the tap is
				// ignored.
				CiwHelper.startActivity((String) tag);
			}
		} else if (id == R.id.tv_base_call) {
			Object tag = mTvBaseCall.getTag();
			if (tag == null) {
				return;
			}
			// A null or empty tag stops here, so the dialog appears only when a phone number was
			// bound.
			String phone = (String) tag;
			if (isEmpty(phone)) {
				return;
			}
			new CommonDialog.Builder(this)
				.setContent(phone)
				.setNegativeButton(R.string.mall_cancel, ((dialog, which) -> dialog.dismiss()))
				.setPositiveButton("呼叫", ((dialog, which) -> {
					dialog.dismiss();
					IntentUtil.dial(mContext, phone);
				}))
				.create().show();

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so the share branch's hasExtra check
		// sees the new extras; the fields are injected again and data reloaded.
		setIntent(intent);
		JHRoute.inject(this);
		initData();
	}

	/**
	 * Binds each label string into one tag item inside the flow layout.
	 */
	private class MyTagAdapter extends ListBasedAdapterWrap<String, ViewHolderHelper> {

		public MyTagAdapter(List<String> datas) {
			super(datas);
			addItemLayout(R.layout.mall_item_travel_destination_tag);
		}

		@Override
		protected void onBindViewHolder(@NonNull ViewHolderHelper viewHelper, @Nullable String bean, int i) {
			TextView tvSpace = (TextView) viewHelper.getView(R.id.tv_tag);
			setText(tvSpace, bean);
		}
	}

	/**
	 * Shared by the guide row and the base image row; the item size is fixed at construction and
	 * reused for every item.
	 */
	class RecommendAdapter extends ListBasedAdapterWrap<IRecommend, ViewHolderHelper> {
		private int width;
		private int height;
		/**
		 * Width-to-height ratio looked up by industry id under the trip_base key; it is only
		 * fetched when the list is non-empty.
		 */
		private float mRoit;
		private int mPageType;

		public RecommendAdapter(List<IRecommend> datas,int pageType) {
			super(datas);
			mPageType = pageType;

			if (!isEmpty(datas)){
				mRoit = ImgSizeHelper.getWidthHeightScale("" + mIndustryId, "trip_base");
			}
			addItemLayout(R.layout.mall_item_travel_destination_recommend);
			// Detail mode uses 320 of 750 design units and store mode 280: with a 750 px width and
			// a ratio of 1.6, items are 320 x 200 or 280 x 175.
			if (mPageType ==0){
				width = (int) (BaseLibConfig.UI_WIDTH * 320 / 750f);
				height = (int) (width / mRoit);
			}else {
				width = (int) (BaseLibConfig.UI_WIDTH * 280 / 750f);
				height = (int) (width / mRoit);
			}
		}

		@Override
		protected void onBindViewHolder(@NonNull ViewHolderHelper viewHelper, @Nullable IRecommend bean, int i) {
			if (bean == null)
				return;
			LinearLayout llRoot = (LinearLayout) viewHelper.getView(R.id.ll_root);
			SimpleDraweeView svRecommend = (SimpleDraweeView) viewHelper.getView(R.id.sv_recommend);
			TextView tvTitle =
				(TextView) viewHelper.getView(R.id.tv_title);

			// Root and image take the fixed width, and the image is loaded at that size.
			llRoot.getLayoutParams().width = width;
			svRecommend.getLayoutParams().width = width;
			svRecommend.getLayoutParams().height = height;
			new FrescoLoaderUtils.FrescoBuilder(svRecommend)
				.setUrl(bean.getImageUrl(), svRecommend.getLayoutParams().width, svRecommend.getLayoutParams().height)
				.builder();

			setText(tvTitle, bean.getTitle());
			ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
			// The item's link is attached to its analytics data.
			actionAppDataVo.setLink(bean.getCiwLink());
			AnalysisUtils.getInstance().setPreAnalysisData(viewHelper.itemView,"des_det_rec",null,actionAppDataVo);

			viewHelper.itemView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// Uses the outer page mode, not this adapter's copy: detail mode opens the
					// item's link, store mode opens the image viewer.
					if (isTravelDestinationDetail()) {
						CiwHelper.startActivity(bean.getCiwLink());
					}else {
						// 基地图片：打开大图浏览
						if (AbPreconditions.checkNotEmptyList(mImgList)){
							// Every slot holds the tapped image view, so the viewer animates from
							// this one view whichever image is shown; position i is valid because
							// mImgList follows this list's order.
							View[] views = new View[mImgList.size()];
							for (int j =0;j<mImgList.size();j++){
								views[j] = svRecommend;
							}
							Diooto diooto = new Diooto(mContext)
								.urls(mImgList.toArray(new String[mImgList.size()]))
								.immersive(true)
								.position(i)
								.isAnim(true)
								.views(views)
								.loadPhotoBeforeShowBigImage(((view1, position) -> view1.displayImage(mImgList.get(position))))
								.start();
							ComponentManager instance = ComponentManager.getInstance();
							// The viewer is started only when an AlbumService is registered;
							// otherwise the Diooto config is built and nothing opens.
							if (instance.getService(AlbumService.class.getSimpleName()) !=null){
								((AlbumService)instance.getService(AlbumService.class.getSimpleName())).startNormalImageActivity(mContext,diooto.getConfig());
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Shows each count entry with its name under tv_key and its number under tv_count; blank
	 * entries were removed before binding.
	 */
	private class CountAdapter extends ListBasedAdapterWrap<TravelDestinationVo.DestinationVo.CountVo, ViewHolderHelper> {

		public CountAdapter(List<TravelDestinationVo.DestinationVo.CountVo> datas) {
			super(datas);
			addItemLayout(R.layout.mall_item_travel_destination_count);
		}

		@Override
		protected void onBindViewHolder(@NonNull ViewHolderHelper viewHelper, @Nullable TravelDestinationVo.DestinationVo.CountVo bean, int i) {
			if (bean == null) return;
			TextView tvSpace = (TextView) viewHelper.getView(R.id.tv_count);
			TextView tvUser = (TextView) viewHelper.getView(R.id.tv_key);
			setText(tvUser, bean.getName());
			setText(tvSpace, bean.getNum());
		}
	}


	//底部按钮
	private class BottomMenuAdapter extends ListBasedAdapterWrap<DemandVo.DemandBean.IndexBean, ViewHolderHelper> {

		public BottomMenuAdapter(List<DemandVo.DemandBean.IndexBean> datas) {
			super(datas);
			addItemLayout(R.layout.mall_item_travel_bottom_menu);
		}

		@Override
		protected void onBindViewHolder(@NonNull ViewHolderHelper viewHelper, @Nullable DemandVo.DemandBean.IndexBean bean, int i) {
			if (bean == null) return;
			TextView tvMenu = (TextView) viewHelper.getView(R.id.tv_menu);
			setText(tvMenu, bean.getName());
			// One button gets the filled main color; with two, the first is light with
			// main-colored text and the second filled; three or more are all filled.
			if (size() ==1){
				tvMenu.setTextColor(Color.WHITE);
				tvMenu.setBackgroundColor(getCompatColor(mContext,R.color.service_cl_2F89FC));
			}else if (size()==2){
				if (i==0) {
					tvMenu.setTextColor(getCompatColor(mContext,R.color.service_cl_2F89FC));
					tvMenu.setBackgroundColor(getCompatColor(mContext,R.color.service_cl_1A2F89FC));
				}else if (i==1){
					tvMenu.setTextColor(Color.WHITE);
					tvMenu.setBackgroundColor(getCompatColor(mContext,R.color.service_cl_2F89FC));
				}
			}else {
				tvMenu.setTextColor(Color.WHITE);
				tvMenu.setBackgroundColor(getCompatColor(mContext,R.color.service_cl_2F89FC));
			}

			viewHelper.itemView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// Each button opens the link carried by its entry.
					CiwHelper.startActivity(bean.getLink());
				}
			});
		}
	}


}
