/*
 * Shows one product's detail page, whose id comes from the launching intent's "product_id" extra.
 * onCreate binds views inside a ListView with two header views and a footer, then asks the
 * presenter to load. Through the GoodsDetailView callbacks, showData fills in price, store,
 * coupon, banner, icon badge and activity entries, and builds two matching tab rows: one inside
 * the list header and one in ll_top, which is shown only after the main header scrolls away. A tab
 * click swaps what the list and footer grid show, and keeps both rows' highlights in step by tab
 * index. onRestart redraws only the coupon area, so its cards follow the user level now stored in
 * preferences.
 */
package com.selnerel.yingbasha.component.goodsdetails;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.cashdetails.CashDetailActivity;
import com.selnerel.yingbasha.component.goodslist.GoodsListAdapter;
import com.selnerel.yingbasha.component.goodslist.GoodsListResult;
import com.selnerel.yingbasha.component.store.StoreDetailActivity;
import com.selnerel.yingbasha.component.store.dialog.CurrencyDialog;
import com.selnerel.yingbasha.component.store.result.IconVo;
import com.obrirex.hunbasha.View.UnscrollableGridView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.DensityUtil;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailsActivity extends TitleBaseActivity implements
		GoodsDetailView {

	private BGABanner banner;
	private ListView lv;
	private UnscrollableGridView ungv;
	private View footView;
	private View headView;
	private TextView tv_productName, tv_storeName, market_price;
	private TextView tv_phone_zhuangxiang, tv_mark_text, tv_sale_point,
			tv_mall_price, tv_icon, tv_num, tv_totalmoney;
	/**
	 * Tab titles for the in-list row and the pinned top row, indexed by tab position; MyListener
	 * uses one index for both lists, so both must be built from the same tabbar list.
	 */
	private List<TextView> tvList = new ArrayList<TextView>();
	private List<TextView> tvTopList = new ArrayList<TextView>();
	private LinearLayout ll_cash, ll_lingqu, ll_storeInfo, ll_switch_top;
	private RelativeLayout ll_banner;
	private LinearLayout ll_switch, ll_tuijian, ll_activity;
	private LinearLayout ll_cash_type, ll_activity_item2;
	private SimpleDraweeView sdv_store;
	private LayoutInflater inflater;
	private GoodsDetailPersenter persenter;
	private List<GoodsListResult.DataList> productList;
	/**
	 * Always empty; passed to the grid adapter to clear the recommendation grid when a tab other
	 * than recommendations is picked.
	 */
	private List<GoodsListResult.DataList> productListBlank = new ArrayList<GoodsListResult.DataList>();
	private GoodsDetailTuWenAdatper adatper;
	/**
	 * Backing list of the text-and-image adapter; showData clears and refills it in place, so the
	 * one adapter instance built in onCreate stays valid.
	 */
	private List<GoodDetailResult.GoodsInfo.ProdectContent> pctLists = new ArrayList<GoodDetailResult.GoodsInfo.ProdectContent>();
	List<GoodDetailResult.GoodsInfo.Tabbar> tabbarList;
	/**
	 * Set to the first visible list position each time scrolling comes to rest.
	 */
	private int scrolledX;
	private int scrolledY;
	private View ceShiHeadView;
	private LinearLayout ll_top;
	private TextView tv_mark1, tv_mark2;
	private TextView tv_activity_content1, tv_activity_content2;
	private List<GoodDetailResult.GoodsInfo.ProductAttrs> product_attrs;
	private List<GoodDetailResult.GoodsInfo.ProductAcitvity.ActivityItem> activityItems;
	private GoodDetailResult.GoodsInfo.ProductAcitvity activityList;
	private List<GoodDetailResult.GoodsInfo.BottomBtn> bottom_btn;
	private List<String> product_imgs;
	private BottomBarView ll_btn;
	/**
	 * Underline views for each tab, parallel to tvList and tvTopList by index.
	 */
	private List<View> vList = new ArrayList<View>();
	private List<View> vTopList = new ArrayList<View>();
	private List<View> vSwitchList = new ArrayList<View>();
	/**
	 * These ids stay empty strings until showData or showCash sets them, so a click before loading
	 * sends "" as the extra.
	 */
	private String cashId = "";
	private String productId = "";
	private String storeId = "";
	private View v_cash_place;
	/**
	 * Kept so onRestart can redraw the coupon area and the activity dialog can read the full
	 * result.
	 */
	private GoodDetailResult detailResult;
	private String uLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_details);
		setMyTitle("商品详情");
		// May be null if the extra is missing; it is passed on unchanged to the presenter and the
		// bottom bar.
		productId = getIntent().getStringExtra("product_id");
		inflater = LayoutInflater.from(this);

		// lv
		lv = (ListView) findViewById(R.id.lv);
		footView = inflater.inflate(R.layout.goods_detail_footview_layout, null);
		headView = inflater.inflate(R.layout.goods_detail_head_layout, null);
		ceShiHeadView = inflater.inflate(R.layout.gooddetail_tab_head_layout, null);
		// Order matters: headView is list position 0 and ceShiHeadView position 1, so adapter rows
		// start at 2; onScroll and the setSelectionFromTop call in MyListener rely on these
		// positions.
		lv.addHeaderView(headView);
		lv.addHeaderView(ceShiHeadView);
		lv.addFooterView(footView);

		// Bound to pctLists while it is still empty; rows appear once showData fills the list.
		adatper = new GoodsDetailTuWenAdatper(this, pctLists);
		lv.setAdapter(adatper);

		// footView
		ungv = (UnscrollableGridView) footView.findViewById(R.id.ungv);
		ll_tuijian = (LinearLayout) footView.findViewById(R.id.ll_tuijian);

		// headView
		tv_productName = (TextView) headView.findViewById(R.id.tv_productName);
		tv_phone_zhuangxiang = (TextView) headView
				.findViewById(R.id.tv_phone_zhuangxiang);
		tv_mall_price = (TextView) headView.findViewById(R.id.tv_mall_price);
		tv_storeName = (TextView) headView.findViewById(R.id.tv_storeName);
		market_price = (TextView) headView.findViewById(R.id.market_price);

		tv_mark_text = (TextView) headView.findViewById(R.id.tv_mark_text);

		tv_sale_point = (TextView) headView.findViewById(R.id.tv_sale_point);
		// 返现金
		ll_cash = (LinearLayout) headView.findViewById(R.id.ll_cash);
		// banner
		ll_banner = (RelativeLayout) headView.findViewById(R.id.ll_banner);
		// tv_icon
		tv_icon = (TextView) headView.findViewById(R.id.tv_icon);
		// 领取返现金
		ll_lingqu = (LinearLayout) headView.findViewById(R.id.ll_lingqu);
		// One JumpListener class serves all three clickable areas and tells them apart by view id.
		ll_lingqu.setOnClickListener(new JumpListener());
		// 商家
		ll_storeInfo = (LinearLayout) headView.findViewById(R.id.ll_storeInfo);
		ll_storeInfo.setOnClickListener(new JumpListener());
		// banner
		banner = (BGABanner) headView.findViewById(R.id.banner);
		ViewGroup.LayoutParams layoutParams = ll_banner.getLayoutParams();
		layoutParams.width = Constants.DISPLAY_WIDTH;
		// Keeps the banner at a 750:603 width-to-height ratio; on a 1080 px wide screen, 1080 *
		// 603 / 750 = 868 px after integer division.
		layoutParams.height = Constants.DISPLAY_WIDTH * 603 / 750;
		ll_banner.setLayoutParams(layoutParams);

		// ceShiHeadView
		ll_switch = (LinearLayout) ceShiHeadView.findViewById(R.id.ll_switch);

		// 返现金类型
		ll_cash_type = (LinearLayout) headView.findViewById(R.id.ll_cash_type);
		sdv_store = (SimpleDraweeView) headView.findViewById(R.id.sdv);
		tv_num = (TextView) headView.findViewById(R.id.tv_num);
		tv_totalmoney = (TextView) headView.findViewById(R.id.tv_totalmoney);
		ll_activity = (LinearLayout) headView.findViewById(R.id.ll_activity);
		ll_activity.setOnClickListener(new JumpListener());
		ll_activity_item2 = (LinearLayout) headView
				.findViewById(R.id.ll_activity_item2);
		v_cash_place = headView.findViewById(R.id.v_cash_place);

		// ll_btn
		ll_btn = (BottomBarView) findViewById(R.id.ll_btn);

		// ll_switch_top
		ll_switch_top = (LinearLayout) findViewById(R.id.ll_switch_top);
		// ll_top lives in the activity layout, outside the list, so it stays fixed while the list
		// scrolls.
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		tv_mark1 = (TextView) headView.findViewById(R.id.tv_mark1);
		tv_mark2 = (TextView) headView.findViewById(R.id.tv_mark2);
		tv_activity_content1 = (TextView) headView
				.findViewById(R.id.tv_activity_content1);
		tv_activity_content2 = (TextView) headView
				.findViewById(R.id.tv_activity_content2);
		// 获取数据
		persenter = new GoodsDetailPersenter(this);
		// Loading starts only after every view field is bound, because the result callbacks write
		// to all of them.
		persenter.getInfoTask(productId);

	}

	@Override
	public void showData(GoodDetailResult result) {
		showBaseBodyView();
		detailResult = result;
		GoodDetailResult.GoodsInfo goodsInfo = result.getData();

		// May be null; it is only used when the recommendation tab is chosen.
		productList = goodsInfo.getData();

		pctLists.clear();
		if (goodsInfo.getProduct_content() != null) {
			pctLists.addAll(goodsInfo.getProduct_content());
		}
		adatper.notifyDataSetChanged();

		// productName
		tv_productName.setText(goodsInfo.getProduct_name());
		// phone_zhuangxiang
		if (goodsInfo.getPrice_area() != null) {
			setTextViewValues(tv_phone_zhuangxiang, goodsInfo.getPrice_area()
					.getTitle());

			setTextViewValues(tv_mall_price, goodsInfo.getPrice_area()
					.getMall_price());

			setTextViewValues(market_price, goodsInfo.getPrice_area()
					.getMarket_price());

			setTextViewValues(tv_mark_text, goodsInfo.getPrice_area()
					.getMark_text());

			// Draws the market price with a line through it.
			market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}

		// 返现金
		showCash(goodsInfo);

		// 商家名称
		if (goodsInfo.getStore_card() != null) {
			// The store id comes from goodsInfo itself, not from the store card, though the
			// section is shown only when a card is present.
			storeId = goodsInfo.getStore_id();
			ll_storeInfo.setVisibility(View.VISIBLE);
			tv_storeName.setText(goodsInfo.getStore_card().getStore_name());
			String logo = goodsInfo.getStore_card().getLogo();
			if (logo != null) {
				Uri uri = Uri.parse(logo);
				sdv_store.setImageURI(uri);
			}
		} else {
			ll_storeInfo.setVisibility(View.GONE);
		}

		// 图文，参数，推荐
		ll_switch.removeAllViews();
		if (goodsInfo.getTabbar() != null && goodsInfo.getTabbar().size() > 0) {
			tabbarList = goodsInfo.getTabbar();
			tvList.clear();
			vList.clear();
			for (int i = 0; i < tabbarList.size(); i++) {
				View v = inflater.inflate(
						R.layout.goodsdetail_switch_item_layout, null);
				TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
				View v_line = v.findViewById(R.id.v_swtich_line);
				tv_title.setText(tabbarList.get(i).getTitle());
				v.setOnClickListener(new MyListener(
						tabbarList.get(i).getType(), i));
				// Zero width with weight 1 splits the row equally; for example, three tabs each
				// take a third.
				v.setLayoutParams(new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				// The first tab starts highlighted, matching the text-and-image adapter set in
				// onCreate.
				if (i == 0) {
					tv_title.setTextColor(getResources().getColor(
							R.color.light_red));
					v_line.setVisibility(View.VISIBLE);
				}
				tvList.add(tv_title);
				vList.add(v_line);
				ll_switch.addView(v);
			}
		}

		// Same tabs again for the pinned row; each click listener carries the same index, so a tap
		// in either row updates both.
		ll_switch_top.removeAllViews();
		if (goodsInfo.getTabbar() != null && goodsInfo.getTabbar().size() > 0) {
			tabbarList = goodsInfo.getTabbar();
			tvTopList.clear();
			vTopList.clear();
			for (int i = 0; i < tabbarList.size(); i++) {
				View v = inflater.inflate(
						R.layout.goodsdetail_switch_item_top_layout, null);
				TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
				View v_line = v.findViewById(R.id.v_swtich_line);
				tv_title.setText(tabbarList.get(i).getTitle());
				v.setOnClickListener(new MyListener(
						tabbarList.get(i).getType(), i));
				v.setLayoutParams(new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				if (i == 0) {
					tv_title.setTextColor(getResources().getColor(
							R.color.light_red));
					v_line.setVisibility(View.VISIBLE);
				}
				tvTopList.add(tv_title);
				vTopList.add(v_line);
				ll_switch_top.addView(v);
			}
		}
		// 商品参数
		if (goodsInfo.getProduct_attrs() != null
				&& goodsInfo.getProduct_attrs().size() > 0) {
			product_attrs = goodsInfo.getProduct_attrs();

		}
		// 底部按钮
		bottom_btn = goodsInfo.getBottom_btn();
		// The bottom bar gets the button list and the product id; the first value passed is null.
		ll_btn.setBottomBtn(bottom_btn);
		ll_btn.setValue(null, productId);

		// 图片
		product_imgs = goodsInfo.getProduct_imgs();
		// With no images, the whole banner container is hidden and initBanner is not called.
		if (product_imgs != null && product_imgs.size() > 0) {
			ll_banner.setVisibility(View.VISIBLE);
			initBanner(product_imgs, banner);
		} else {
			ll_banner.setVisibility(View.GONE);
		}
		// icon
		IconVo iconVo = goodsInfo.getIcon();
		if (iconVo != null) {
			if (!TextUtils.isEmpty(iconVo.getText())) {
				tv_icon.setVisibility(View.VISIBLE);
				tv_icon.setText(iconVo.getText());
			} else {
				tv_icon.setVisibility(View.GONE);
			}

			// The cast requires tv_icon's background to be a GradientDrawable; its fill is set to
			// the parsed color.
			if (!TextUtils.isEmpty(iconVo.getColor())) {
				GradientDrawable drawable = (GradientDrawable) tv_icon
						.getBackground();
				drawable.setColor(ParseUtil.parseColor(iconVo.getColor()));
			}
		} else {
			tv_icon.setVisibility(View.GONE);
		}

		// Replaces any listener from an earlier load.
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					scrolledX = lv.getFirstVisiblePosition();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Position 0 is headView, so once it has scrolled fully off the top, the pinned
				// tab row appears; scrolling back shows the in-list row again.
				if (firstVisibleItem >= 1) {
					ll_top.setVisibility(View.VISIBLE);
				} else {
					ll_top.setVisibility(View.GONE);
				}

			}
		});

		// 活动
		activityList = goodsInfo.getActivity();

		// At most two activity entries are shown; any further ones are not displayed here.
		if (activityList != null) {
			ll_activity.setVisibility(View.VISIBLE);
			activityItems = activityList.getList();
			if (activityItems != null && activityItems.size() > 0) {
				if (activityItems.size() > 0) {
					setTextViewValues(tv_mark1, activityItems.get(0).getMark());
					setTextViewValues(tv_activity_content1, activityItems.get(0).getTitle());
				}
				// The second row is hidden when there is only one entry.
				if (activityItems.size() > 1) {
					ll_activity_item2.setVisibility(View.VISIBLE);
					setTextViewValues(tv_mark2, activityItems.get(1).getMark());
					setTextViewValues(tv_activity_content2, activityItems.get(1).getTitle());
				}else{
					ll_activity_item2.setVisibility(View.GONE);
				}
			}
		} else {
			ll_activity.setVisibility(View.GONE);
		}
	}

	@Override
	public void showDataError() {
		showBaseErrDataView(ErrType.DATA_ERR);
	}

	@Override
	public void showNetError() {
		showBaseErrDataView(ErrType.NET_ERR);
	}

	/**
	 * Rereads the user level and rebuilds the coupon cards, but only after a result has been
	 * loaded.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (detailResult != null)
			showCash(detailResult.getData());
	}

	@Override
	public void refreshBtnClick(View v) {
		super.refreshBtnClick(v);
		// Retries the load with the same product id.
		persenter.getInfoTask(productId);
	}

	// 初始化广告栏
	private void initBanner(final List<String> images, BGABanner banner) {
		// Builds one image view per non-empty URL and passes the URLs as the banner's models;
		// fillBannerItem then loads each model's string into its view.
		if (images != null && images.size() > 0) {
			banner.setVisibility(View.VISIBLE);
			banner.setAdapter(new BGABanner.Adapter() {
				@Override
				public void fillBannerItem(BGABanner banner, View view,
						Object model, int position) {
					FImage.displayImage((SimpleDraweeView) view,
							String.valueOf(model));
				}
			});

			List<String> descs = new ArrayList<String>();
			List<View> views = new ArrayList<View>();
			int size = images.size();
			for (int i = 0; i < size; i++) {
				// Empty entries are skipped, so three URLs with a blank in the middle give two
				// pages.
				if (!TextUtils.isEmpty(images.get(i))) {
					SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);

					simpleDraweeView.getHierarchy().setPlaceholderImage(
							getResources().getDrawable(
									R.drawable.image_default));
					// FIT_XY stretches each image to fill the fixed-ratio banner set in onCreate.
					simpleDraweeView.getHierarchy().setActualImageScaleType(
							ScalingUtils.ScaleType.FIT_XY);

					views.add(simpleDraweeView);
					descs.add(images.get(i));
				}
			}
			banner.setData(views, descs, null);
		}else{
			banner.setVisibility(View.GONE);
		}

	}

	private void showCash(GoodDetailResult.GoodsInfo goodsInfo) {
		// Read on every call, which is what lets onRestart show a level that changed while this
		// screen was in the background.
		uLevel = UserInfoPreference.getIntence().getULevel();

		if (goodsInfo.getRec_coupon() != null) {
			ll_lingqu.setVisibility(View.VISIBLE);
			v_cash_place.setVisibility(View.VISIBLE);
			cashId = goodsInfo.getRec_coupon().getCoupon_id();
			String exchange_type = goodsInfo.getRec_coupon().getExchange_type();
			// Both branches below read this list, so a coupon needs a non-null prices list, and
			// the else branch also needs at least one entry.
			List<Prices> list = goodsInfo.getRec_coupon().getPrices();
			// With exchange type "0" there is one card per price tier; any other type shows a
			// single summary built from the first price.
			if ("0".equals(exchange_type)) {
				ll_cash_type.setVisibility(View.GONE);
				ll_cash.setVisibility(View.VISIBLE);
				// Cleared before the cards are added, because showCash runs again on every
				// restart.
				ll_cash.removeAllViews();
				for (int i = 0; i < list.size(); i++) {
					View v = inflater.inflate(
							R.layout.goods_detail_cash_item_layout, null);
					TextView tv_fuhao = (TextView) v
							.findViewById(R.id.tv_fuhao);
					TextView tv_money = (TextView) v
							.findViewById(R.id.tv_money);
					TextView tv_money_desc = (TextView) v
							.findViewById(R.id.tv_money_desc);
					LinearLayout ll_bg = (LinearLayout) v
							.findViewById(R.id.ll_bg);

					tv_money.setText(list.get(i).getMoney());
					tv_money_desc.setText(list.get(i).getDesc());
					// Each tier key has its own text color; the card background uses the
					// highlighted drawable only when the key equals the user's level. For example,
					// if the level is "vip" and the keys are new and vip, the new card gets
					// coupon_back_new and the vip card gets vip_ulevel. Unknown keys keep the
					// layout defaults.
					if ("new".equals(list.get(i).getKey())) {
						tv_fuhao.setTextColor(ParseUtil.parseColor("#46abfe"));
						tv_money.setTextColor(ParseUtil.parseColor("#46abfe"));
						tv_money_desc.setTextColor(ParseUtil
								.parseColor("#46abfe"));
						if ("new".equals(uLevel)){
							ll_bg.setBackgroundResource(R.drawable.new_ulevel);
						}else{
							ll_bg.setBackgroundResource(R.drawable.coupon_back_new);
						}
					} else if ("old".equals(list.get(i).getKey())) {
						tv_fuhao.setTextColor(ParseUtil.parseColor("#3abec0"));
						tv_money.setTextColor(ParseUtil.parseColor("#3abec0"));
						tv_money_desc.setTextColor(ParseUtil
								.parseColor("#3abec0"));
						if ("old".equals(uLevel)){
							ll_bg.setBackgroundResource(R.drawable.old_ulevel);
						}else{
							ll_bg.setBackgroundResource(R.drawable.coupon_back_old);
						}
					} else if ("vip".equals(list.get(i).getKey())) {
						tv_fuhao.setTextColor(ParseUtil.parseColor("#ff6a4d"));
						tv_money.setTextColor(ParseUtil.parseColor("#ff6a4d"));
						tv_money_desc.setTextColor(ParseUtil
								.parseColor("#ff6a4d"));
						if ("vip".equals(uLevel)){
							ll_bg.setBackgroundResource(R.drawable.vip_ulevel);
						}else{
							ll_bg.setBackgroundResource(R.drawable.coupon_back_vip);
						}
					} else if ("gold".equals(list.get(i).getKey())) {
						tv_fuhao.setTextColor(ParseUtil.parseColor("#ffc24d"));
						tv_money.setTextColor(ParseUtil.parseColor("#ffc24d"));
						tv_money_desc.setTextColor(ParseUtil
								.parseColor("#ffc24d"));
						if ("gold".equals(uLevel)){
							ll_bg.setBackgroundResource(R.drawable.gold_ulevel);
						}else{
							ll_bg.setBackgroundResource(R.drawable.coupon_back_glod);
						}
					}
					ll_cash.addView(v);
				}

			} else {
				ll_cash_type.setVisibility(View.VISIBLE);
				ll_cash.setVisibility(View.GONE);
				// An empty or null description leaves tv_num's previous text in place; the money
				// is always overwritten.
				if (list.get(0).getDesc() != null
						&& !"".equals(list.get(0).getDesc())) {
					tv_num.setText(list.get(0).getDesc());
				}

				tv_totalmoney.setText(list.get(0).getMoney());
			}
		} else {
			ll_lingqu.setVisibility(View.GONE);
			v_cash_place.setVisibility(View.GONE);
		}
	}

	class JumpListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent;
			// Dispatches on the clicked view's id; the extras carry the coupon id or the store id
			// recorded by showData and showCash.
			switch (v.getId()) {
				case R.id.ll_lingqu:
					intent = new Intent(GoodDetailsActivity.this,
							CashDetailActivity.class);
					intent.putExtra("CashId", cashId);
					startActivity(intent);
					break;
				case R.id.ll_storeInfo:
					intent = new Intent(GoodDetailsActivity.this,
							StoreDetailActivity.class);
					intent.putExtra("store_id", storeId);
					startActivity(intent);
					break;
				case R.id.ll_activity:
					// The dialog receives the whole loaded result along with a string naming this
					// screen.
					new CurrencyDialog(detailResult, GoodDetailsActivity.this,
							R.style.AlertDialogStyle, "GoodDetailActivity").show();
					break;
			}
		}
	}

	// 条目点击事件
	class MyListener implements View.OnClickListener {
		/**
		 * Type comes from the tabbar entry; position is the tab's index, shared by both tab rows.
		 */
		private String type;
		private int position;

		public MyListener(String type, int position) {
			this.type = type;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// 设置Tab字体颜色
			for (int i = 0; i < tvList.size(); i++) {
				tvList.get(i).setTextColor(
						getResources().getColor(R.color.city_tv));
			}
			tvList.get(position).setTextColor(
					getResources().getColor(R.color.light_red));
			for (int i = 0; i < vList.size(); i++) {
				vList.get(i).setVisibility(View.GONE);
			}
			vList.get(position).setVisibility(View.VISIBLE);
			for (int i = 0; i < tvTopList.size(); i++) {
				tvTopList.get(i).setTextColor(
						getResources().getColor(R.color.city_tv));
			}
			tvTopList.get(position).setTextColor(
					getResources().getColor(R.color.light_red));

			for (int i = 0; i < vTopList.size(); i++) {
				vTopList.get(i).setVisibility(View.GONE);
			}
			vTopList.get(position).setVisibility(View.VISIBLE);

			// Type "2" shows the parameters in the list and empties the grid; "3" blanks the list,
			// shows the recommendation section and fills the grid with productList; "1" restores
			// the text-and-image adapter. Any other type only changes the highlight.
			if ("2".equals(type)) {
				ungv.setAdapter(new GoodsListAdapter(productListBlank, GoodDetailsActivity.this));
				lv.setAdapter(new GoodsParameterAdapter(GoodDetailsActivity.this, product_attrs));
			} else if ("3".equals(type)) {

				lv.setAdapter(new BlankAdapter());
				ll_tuijian.setVisibility(View.VISIBLE);
				ungv.setAdapter(new GoodsListAdapter(productList, GoodDetailsActivity.this));

			} else if ("1".equals(type)) {
				ungv.setAdapter(new GoodsListAdapter(productListBlank, GoodDetailsActivity.this));
				lv.setAdapter(adatper);
			}
			// After each switch, jumps to list position 3 with an offset of 86 dp, converted to
			// pixels by DensityUtil.
			lv.setSelectionFromTop(3, DensityUtil.dp2px(GoodDetailsActivity.this, 86));
		}
	}

	/**
	 * Hides the view for null or empty text and shows it otherwise, so missing fields collapse
	 * instead of leaving blank space.
	 */
	private void setTextViewValues(TextView tv, String str) {
		if (str == null || "".equals(str)) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setVisibility(View.VISIBLE);
			tv.setText(str);
		}
	}

}
