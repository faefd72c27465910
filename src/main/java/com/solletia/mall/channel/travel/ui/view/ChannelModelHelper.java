/*
 * Builds the views for the blocks of a travel channel page from TravelVo and TravelItemVo data.
 * Each add* method inflates a layout with no parent, sizes its children as fractions of screen
 * width over a 375 design width, fills in text and images, and returns the view for the caller to
 * attach. Most clicks record an analytics event and then open the item's ciw link. Tag strips are
 * the one stateful part: addTravelLabel and addTagItem register each strip and its scroll view in
 * the shared lists, so a tap in any strip selects and centres the same index in every strip, and
 * scrolling one scroll view moves the others. LabelCallBack is read at tap time, so
 * setmLabelCallBack may be called before or after the strips are built.
 */
package com.solletia.mall.channel.travel.ui.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.channel.view.UnscrollableGridView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.channel.travel.adapter.AddressMediumTravelAdapter;
import com.solletia.mall.channel.travel.adapter.AddressSmallTravelAdapter;
import com.solletia.mall.channel.travel.adapter.MicroFilmAdapter;
import com.solletia.mall.channel.travel.adapter.TravelHomeBannerAdapter;
import com.solletia.mall.channel.travel.adapter.TravelNavAdapter;
import com.solletia.mall.channel.travel.vo.ThemeVo;
import com.solletia.mall.channel.travel.vo.TravelItemVo;
import com.solletia.mall.channel.travel.vo.TravelVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 频道页最新模版布局
 */
public class ChannelModelHelper {

    /**
     * Context for every inflation, resource and skin-colour lookup, and for the CiwHelper launches
     * that take an activity.
     */
    private BaseActivity mBaseActivity;
    /**
     * Optional; setOnClick checks it for null on each tap and skips the callback when it is unset.
     */
    private LabelCallBack mLabelCallBack;
    /**
     * Used by addTravelBanner and by the product label chips; the other builders call
     * LayoutInflater.from on each use.
     */
    private final LayoutInflater mInflater;
    /**
     * Tag strips in the order of their first registration. scrollToMiddle pairs them by index with
     * horizontalScrollViewList, and the last entry is the strip that reports isBigImg as false.
     */
    List<LinearLayout> linearLayoutList = new ArrayList<>();
    /**
     * Scroll views in the order of their first registration, matched by index with
     * linearLayoutList; setOnClick casts each one to HorizontalScrollViewNav.
     */
    List<HorizontalScrollView> horizontalScrollViewList = new ArrayList<>();
    /**
     * Scratch buffer that scrollToMiddle clears and refills with the current child widths on every
     * call.
     */
    List<Integer> widthList = new ArrayList<>();
    public ChannelModelHelper(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
        // The inflater is tied to the activity, so inflated views pick up the activity's theme.
        mInflater=LayoutInflater.from(mBaseActivity);
    }

    /**
     * Builds a ViewPager banner over the whole list; the adapter receives the list as given.
     */
    public View addTravelBanner(List<TravelVo> travelList) {
        View bannerView = mInflater.inflate(R.layout.mall_model_travel_photography_banner_view, null);
        ViewPager viewPager = bannerView.findViewById(R.id.vp_banner);
        FrameLayout flPagerParent=bannerView.findViewById(R.id.fl_pager_parent);
        // Pixel gap between pages, so neighbouring pages show as separate cards.
        viewPager.setPageMargin(AbDisplayUtil.dip2px(10));
        // Keeps up to three pages on each side of the current one alive, so swiping does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // Only the quotient is truncated, then the fixed extra is added. Example: if
        // getDisplayWidth(40) returns 1000, 1000 / 1.8406594 is 543.29, truncated to 543, and at
        // density 3 dip2px(19) adds 57, giving 600.
        int bannerHeight = (int) (AbDisplayUtil.getDisplayWidth(40) / 1.8406594f)+AbDisplayUtil.dip2px(19);
        // The pager's parent frame sets the height, so its layout params must already exist in the
        // XML.
        ViewGroup.LayoutParams layoutParams=flPagerParent.getLayoutParams();
        layoutParams.height=bannerHeight;
        flPagerParent.setLayoutParams(layoutParams);
        viewPager.setAdapter(new TravelHomeBannerAdapter(mBaseActivity, travelList));
        return bannerView;
    }

    /**
     * 九宫格导航
     */
    public View addNav(List<TravelVo> travelNavList) {
        // Column count, side margins and spacing depend on the item count. Only sizes 3, 4 and 5
        // change them; any other size keeps the XML values, and the params are written back
        // unchanged.
        View viewNav = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_travel_nav_layout, null);
        UnscrollableGridView unscrollableGridView = viewNav.findViewById(R.id.gridView);
        TravelNavAdapter categoryAdapter = new TravelNavAdapter(mBaseActivity, travelNavList);
        // The cast requires the grid's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams pps = (LinearLayout.LayoutParams) unscrollableGridView.getLayoutParams();
        if (travelNavList.size() == 3) {
            pps.setMargins(AbDisplayUtil.dip2px(68), 0, AbDisplayUtil.dip2px(68), 0);
            unscrollableGridView.setNumColumns(3);
            // GridView spacing is in raw pixels, so 52 and 28 are not scaled by density, unlike
            // the dip2px margins.
            unscrollableGridView.setHorizontalSpacing(52);
        } else if (travelNavList.size() == 4) {
            pps.setMargins(AbDisplayUtil.dip2px(21), 0, AbDisplayUtil.dip2px(20), 0);
            unscrollableGridView.setNumColumns(4);
            unscrollableGridView.setHorizontalSpacing(52);
        } else if (travelNavList.size() == 5) {
            pps.setMargins(AbDisplayUtil.dip2px(20), 0, AbDisplayUtil.dip2px(20), 0);
            unscrollableGridView.setNumColumns(5);
            unscrollableGridView.setHorizontalSpacing(28);
        }
        // The params are written back after the edits so the new margins take effect.
        unscrollableGridView.setLayoutParams(pps);
        unscrollableGridView.setAdapter(categoryAdapter);

        return viewNav;
    }

    /**
     * Builds a horizontal row of cards, one per data item. Each card is 200/375 of screen width
     * with a 4:3 image. Example: on a 1080px screen the card is 576px wide and the image 432px
     * tall.
     */
    public View addTravelCity(TravelItemVo itemVo) {
        View cityView = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_travel_city, null);
        TextView tvTitle = cityView.findViewById(R.id.tv_title);
        // An empty block title removes the header entirely (GONE), so no blank space is left above
        // the row.
        if (AbStringUtils.isNullOrEmpty(itemVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemVo.getTitle());
        }
        LinearLayout llItem = cityView.findViewById(R.id.ll_item);
        List<TravelVo> dataList = itemVo.getData();
        // Without data the block is just the header; no cards are inflated.
        if (AbPreconditions.checkNotEmptyList(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                TravelVo dataListVo = dataList.get(i);
                View cityViewItem = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_travel_city_item, null);
                SimpleDraweeView sdvBg = cityViewItem.findViewById(R.id.sdv);
                TextView tvItemTitle = cityViewItem.findViewById(R.id.tv_title);
                LinearLayout llLabel = cityViewItem.findViewById(R.id.ll_label);
                TextView tvPrice = cityViewItem.findViewById(R.id.tv_price);
                ImageView ivPlay = cityViewItem.findViewById(R.id.iv_play);
                // The price uses the skin's main colour, so it follows the current skin.
                tvPrice.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mBaseActivity));
                // Only "1" shows the play icon; "0", null or any other value hides it.
                if ("0".equals(dataListVo.getHasVideo())) {
                    ivPlay.setVisibility(View.GONE);
                } else if ("1".equals(dataListVo.getHasVideo())) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AbDisplayUtil.getScreenWidth() * 200 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first card gets a 20 dip lead, middle cards a 10 dip gap, and the last card
                // also a 15 dip right end. With a single card the i == 0 branch wins, so it gets
                // no right margin.
                if (i == 0) {
                    lp.setMargins(AbDisplayUtil.dip2px(20), 0, 0, 0);
                } else if (i == (dataList.size() - 1)) {
                    lp.setMargins(AbDisplayUtil.dip2px(10), 0, AbDisplayUtil.dip2px(15), 0);
                } else {
                    lp.setMargins(AbDisplayUtil.dip2px(10), 0, 0, 0);
                }
                cityViewItem.setLayoutParams(lp);
                // The cast requires the image's parent in the item layout to be a RelativeLayout.
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) sdvBg.getLayoutParams();
                rl.width = AbDisplayUtil.getScreenWidth() * 200 / 375;
                rl.height = AbDisplayUtil.getScreenWidth() * 150 / 375;
                sdvBg.setLayoutParams(rl);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvBg)
                        .setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_500)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(10)
                        .builder();
                // The label strip gets the card width minus the price view's width; a product card
                // measures it again once its price is set. Example on a 1080px screen: the card is
                // 576px, and a 120px price leaves 456px.
                int llWidth = 200 * AbDisplayUtil.getScreenWidth() / 375 - getTextViewWidth(tvPrice);
                RelativeLayout.LayoutParams rlLabel = (RelativeLayout.LayoutParams) llLabel.getLayoutParams();
                rlLabel.width = llWidth;
                llLabel.setLayoutParams(rlLabel);
                // Product cards get one title line, an optional price and as many destination
                // chips as fit beside the price.
                if ("product".equals(dataListVo.getType())) {
                    tvItemTitle.setLines(1);
                    tvItemTitle.setLineSpacing(0, 1f);
                    if (AbStringUtils.isNullOrEmpty(dataListVo.getPrice())) {
                        tvPrice.setVisibility(View.GONE);
                    } else {
                        tvPrice.setVisibility(View.VISIBLE);
                        tvPrice.setText(dataListVo.getPrice());
                    }
                    // The strip is measured again now that the price text is set; a hidden price
                    // counts as 0, so the chips get the full card width.
                    llWidth = 200 * AbDisplayUtil.getScreenWidth() / 375 - (tvPrice.getVisibility() == View.VISIBLE ? getTextViewWidth(tvPrice) : 0);
                    rlLabel.width = llWidth;
                    llLabel.setLayoutParams(rlLabel);
                    llLabel.setVisibility(View.VISIBLE);
                    // The loop calls size() directly, so a product item needs a non-null dests
                    // list.
                    List<String> dest = dataListVo.getDests();
                    int widthAll = 0;
                    for (int j = 0; j < dest.size(); j++) {
                        TextView tvLabelItem = (TextView) mInflater.inflate(R.layout.mall_view_travel_city_label_item, null);
                        // Chip height scales with screen width (15/375); the width wraps the text.
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AbDisplayUtil.getScreenWidth() * 15 / 375);
                        if (j == 0) {
                            linearLayoutParams.setMargins(0, 0, 0,0);
                        } else {
                            linearLayoutParams.setMargins(AbDisplayUtil.dip2px(6), 0, 0, 0);
                        }
                        // The padding is set before getTextViewWidth, so the measured width
                        // includes it.
                        tvLabelItem.setPadding(AbDisplayUtil.dip2px(4), 0, AbDisplayUtil.dip2px(4), 0);
                        tvLabelItem.setLayoutParams(linearLayoutParams);
                        // An empty destination leaves the chip with the layout's default text, and
                        // it is still measured and may be added.
                        if (!AbStringUtils.isNullOrEmpty(dest.get(j))) {
                            tvLabelItem.setText(dest.get(j));
                        }
                        int labelItemWith = getTextViewWidth(tvLabelItem);
                        // The running total adds a 6 dip gap before every chip after the first,
                        // the same gap the margin applies.
                        if (j > 0) {
                            widthAll = labelItemWith + widthAll + AbDisplayUtil.dip2px(6);
                        } else {
                            widthAll = labelItemWith + widthAll;
                        }
                        // The first chip whose total reaches the strip width ends the loop, so
                        // later, shorter chips are not tried. Example: a 456px strip at density 3
                        // with 150px chips totals 150, then 318, then 486, so only two chips are
                        // added.
                        if (widthAll < llWidth) {
                            llLabel.addView(tvLabelItem);
                        } else {
                            break;
                        }
                    }
                } else if ("gonglve".equals(dataListVo.getType())) {
                    llLabel.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    tvItemTitle.setMaxLines(2);
                    tvItemTitle.setLineSpacing(AbDisplayUtil.dip2px(8), 1f);
                }

                // INVISIBLE rather than GONE keeps the title's space, so cards with and without
                // titles stay aligned.
                if (AbStringUtils.isNullOrEmpty(dataListVo.getTitle())) {
                    tvItemTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvItemTitle.setVisibility(View.VISIBLE);
                    tvItemTitle.setText(dataListVo.getTitle());
                }
                // Records a "cms" event with the link, block title, item title and position id,
                // then opens the item's link from the activity.
                AbViewUtils.setOnclickLis(cityViewItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> maps=new HashMap<>();
                        maps.put("link",dataListVo.getCiw_link());
                        maps.put("blockName",itemVo.getTitle());
                        maps.put("itemName",dataListVo.getTitle());
                        AnalysisUtils.getInstance().setBuryingPoint(v,"cms",maps,dataListVo.getPosition_id());
                        CiwHelper.startActivity(mBaseActivity,dataListVo.getCiw_link());
                    }
                });
                llItem.addView(cityViewItem);
            }
        }
        return cityView;
    }

    /**
     * Measures with UNSPECIFIED in both directions, so the result is the text's natural width plus
     * padding, whatever the parent allows. This works on a view that is not attached yet, which is
     * how the callers use it.
     */
    private int getTextViewWidth(TextView textView) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(w, h);
        return textView.getMeasuredWidth();
    }

    /**
     * Builds one full-width advert image whose height is 120/345 of its width. Example: a width of
     * 1000 gives a height of 120000 / 345 = 347.8, truncated to 347.
     */
    public View addTravelAdv(TravelVo dataListVo) {
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_travel_adv, null);
        SimpleDraweeView sdvBg = view.findViewById(R.id.giv_adv);
        int width = AbDisplayUtil.getDisplayWidth(40);
        // The cast requires the image's parent in the advert layout to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) sdvBg.getLayoutParams();
        lp.width = width;
        lp.height = width * 120 / 345;
        sdvBg.setLayoutParams(lp);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvBg)
                .setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_750)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(10)
                .builder();
        // The event uses a fixed block and item name, since an advert has no title of its own.
        AbViewUtils.setOnclickLis(sdvBg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("link", dataListVo.getCiw_link());
                maps.put("blockName", "频道页-广告位");
                maps.put("itemName", "频道页-广告位");
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", maps, dataListVo.getPosition_id());
                CiwHelper.startActivity(dataListVo.getCiw_link());
            }
        });
        return view;
    }

    /**
     * Splits the list by position: item 0 fills the big card, items 1 to 3 go to the medium grid
     * and items 4 onward to the small grid. Example: eight items give one big card, three medium
     * tiles and four small tiles.
     */
    @SuppressLint("SetTextI18n")
    public View addTravelAddressSelect(TravelItemVo itemVo) {
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_travel_address, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        RelativeLayout rlBig = view.findViewById(R.id.rl_big);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvComment = view.findViewById(R.id.tv_comment);
        ImageView ivComment = view.findViewById(R.id.iv_comment);
        SimpleDraweeView sdvBig = view.findViewById(R.id.sdv_big);
        RecyclerView rvMedium = view.findViewById(R.id.rv_medium);
        RecyclerView rvSmall = view.findViewById(R.id.rv_small);
        // The comment count and its icon both take the skin's main colour.
        tvComment.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mBaseActivity));
        ivComment.setColorFilter(SkinManagerHelper.getInstance().getSkinMainColor(mBaseActivity));
        if (AbStringUtils.isNullOrEmpty(itemVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemVo.getTitle());
        }
        // Rounded background with a 1px white stroke on the big card.
        rlBig.setBackgroundDrawable(new AbDrawableUtil(mBaseActivity)
                .setBackgroundColor(R.color.service_cl_eff6ff)
                .setCornerRadii(8f)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.white)
                .build());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlBig.getLayoutParams();
        // The card is 147/375 of screen width tall and the image inside is 220/375 wide at
        // 220:147. Example on 1080px: the card is 423 tall and the image 633 by 422.
        lp.height = AbDisplayUtil.getScreenWidth() * 147 / 375;
        rlBig.setLayoutParams(lp);
        // The loop calls size() directly, so the block needs a non-null data list.
        List<TravelVo> dataList = itemVo.getData();
        AddressMediumTravelAdapter addressMediumTravelAdapter = new AddressMediumTravelAdapter(mBaseActivity, itemVo.getTitle());
        // Both adapters are new for each call, so this block's grids never share items with
        // another block.
        addressMediumTravelAdapter.clear();
        AddressSmallTravelAdapter addressSmallTravelAdapter = new AddressSmallTravelAdapter(mBaseActivity, itemVo.getTitle());
        addressSmallTravelAdapter.clear();
        for (int i = 0; i < dataList.size(); i++) {
            TravelVo dataListVo=dataList.get(i);
            if (i == 0) {
                // Both grids start hidden when the first item is handled; a grid appears only when
                // an item reaches its range. With an empty list this branch never runs and the
                // grids keep their XML visibility.
                rvMedium.setVisibility(View.GONE);
                rvSmall.setVisibility(View.GONE);

                if (AbStringUtils.isNullOrEmpty(dataListVo.getDest_name())) {
                    tvAddress.setVisibility(View.INVISIBLE);
                } else {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(dataListVo.getDest_name());
                }
                if (AbStringUtils.isNullOrEmpty(dataListVo.getDesc())) {
                    tvDesc.setVisibility(View.INVISIBLE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(dataListVo.getDesc());
                }
                if (AbStringUtils.isNullOrEmpty(dataListVo.getRemark_num())) {
                    tvComment.setVisibility(View.INVISIBLE);
                } else {
                    tvComment.setVisibility(View.VISIBLE);
                    // Shown only when remark_num is non-empty; the text is remark_num followed
                    // directly by remark_desc.
                    tvComment.setText(dataListVo.getRemark_num() + dataListVo.getRemark_desc());
                }
                int imgSizeBig = AbDisplayUtil.getScreenWidth() * 220 / 375;
                RelativeLayout.LayoutParams rlBigLp = (RelativeLayout.LayoutParams) sdvBig.getLayoutParams();
                rlBigLp.width = imgSizeBig;
                rlBigLp.height = imgSizeBig * 147 / 220;
                sdvBig.setLayoutParams(rlBigLp);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvBig)
                        .setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_690)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(new float[]{0, 0, 8, 8, 8, 8, 0, 0})
                        .setStroke(R.color.service_cl_d8d8d8, 1)
                        .builder();
                // The whole big card is clickable, not just the image.
                AbViewUtils.setOnclickLis(rlBig, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("link", dataListVo.getCiw_link());
                        maps.put("blockName", itemVo.getTitle());
                        maps.put("itemName", dataListVo.getTitle());
                        AnalysisUtils.getInstance().setBuryingPoint(v, "cms", maps, dataListVo.getPosition_id());
                        CiwHelper.startActivity(mBaseActivity,dataListVo.getCiw_link());
                    }
                });
            } else if (i > 0 && i <= 3) {
                rvMedium.setVisibility(View.VISIBLE);
                // The grid setup and bind run again for every item in range, always with the same
                // adapter, before that item is added.
                new RecyclerBuild(rvMedium).setGridLayoutNoScroll(3).bindAdapter(addressMediumTravelAdapter,true);
                addressMediumTravelAdapter.add(dataListVo);
            } else if (i > 3) {
                rvSmall.setVisibility(View.VISIBLE);
                // The small grid uses the same three-column, non-scrolling setup for every item
                // after index 3.
                new RecyclerBuild(rvSmall).setGridLayoutNoScroll(3).bindAdapter(addressSmallTravelAdapter,true);
                addressSmallTravelAdapter.add(dataListVo);
            }
        }
        return view;
    }

    /**
     * Builds an optional topic header followed by a horizontal row of strategy cards; the row
     * container is 216/375 of screen width tall.
     */
    public View addTravelStrategy(TravelItemVo itemVo) {
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_trave_strategy, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (AbStringUtils.isNullOrEmpty(itemVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemVo.getTitle());
        }

        LinearLayout llStrategy = view.findViewById(R.id.ll_strategy);
        LinearLayout llItem = view.findViewById(R.id.ll_item);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llItem.getLayoutParams();
        lp.height = AbDisplayUtil.getScreenWidth() * 216 / 375;
        llItem.setLayoutParams(lp);
        //创建话题
        TravelVo dataList = itemVo.getHuati();
        // Without a topic, the header views keep their XML content and visibility.
        if (dataList != null) {
            TextView tvTitleHead = view.findViewById(R.id.tv_title_head);
            TextView tvDesc = view.findViewById(R.id.tv_desc);
            LinearLayout.LayoutParams lpDesc = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
            // The subtitle width is capped at 76/375 of screen width.
            lpDesc.width = AbDisplayUtil.getScreenWidth() * 76 / 375;
            tvDesc.setLayoutParams(lpDesc);
            TextView tvLookAll = view.findViewById(R.id.tv_look_all);
            if (AbStringUtils.isNullOrEmpty(dataList.getTitle())) {
                tvTitleHead.setVisibility(View.GONE);
            } else {
                tvTitleHead.setText(dataList.getTitle());
                tvTitleHead.setVisibility(View.VISIBLE);
            }
            if (AbStringUtils.isNullOrEmpty(dataList.getSubtitle())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setText(dataList.getSubtitle());
                tvDesc.setVisibility(View.VISIBLE);
            }
            // "Look all" shows only when the topic has a link, but the click listener is attached
            // either way.
            if (AbStringUtils.isNullOrEmpty(dataList.getCiw_link())) {
                tvLookAll.setVisibility(View.GONE);
            } else {
                tvLookAll.setVisibility(View.VISIBLE);
            }
            AbViewUtils.setOnclickLis(tvLookAll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("link", dataList.getCiw_link());
                    maps.put("blockName", itemVo.getTitle());
                    maps.put("itemName", dataList.getTitle());
                    AnalysisUtils.getInstance().setBuryingPoint(v, "cms", maps, dataList.getPosition_id());
                    CiwHelper.startActivity(mBaseActivity,dataList.getCiw_link());
                }
            });
        }
        //结束创建话题
        List<TravelVo> dataListList = itemVo.getGonglve();
        // A null or empty list leaves the row with no cards.
        if (AbPreconditions.checkNotEmptyList(dataListList)) {
            for (int j = 0; j < dataListList.size(); j++) {
                TravelVo dataListVo = dataListList.get(j);
                View strategyItem = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_travel_strategy_item, null);
                SimpleDraweeView sdvBg = strategyItem.findViewById(R.id.sdv);
                TextView tvTitleStrategy = strategyItem.findViewById(R.id.tv_title);
                TextView tvDescStrategy =  strategyItem.findViewById(R.id.tv_desc);
                TextView tvSupportNum =  strategyItem.findViewById(R.id.tv_support_num);
                TextView tvSupportDesc = strategyItem.findViewById(R.id.tv_support_desc);
                LinearLayout llSupport =  strategyItem.findViewById(R.id.ll_support);
                ImageView ivArrows =  strategyItem.findViewById(R.id.iv_arrows);
                // The support count, its label and the arrow all take the skin's main colour.
                tvSupportNum.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mBaseActivity));
                tvSupportDesc.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mBaseActivity));
                ivArrows.setColorFilter(SkinManagerHelper.getInstance().getSkinMainColor(mBaseActivity));
                // Cards are 140/375 wide and 187/375 tall, with a 94:140 image. Example on 1080px:
                // the card is 403 by 538 and the image height is 403 * 94 / 140 = 270.58,
                // truncated to 270.
                int imgSize = AbDisplayUtil.getScreenWidth() * 140 / 375;
                int imgSizeArea = AbDisplayUtil.getScreenWidth() * 187 / 375;
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(imgSize, imgSizeArea);
                // Each card has only a right margin, so the first card sits flush with the row's
                // start.
                lps.setMargins(0, 0, AbDisplayUtil.dip2px(10), 0);
                strategyItem.setLayoutParams(lps);
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) sdvBg.getLayoutParams();
                rl.width = AbDisplayUtil.getScreenWidth() * 140 / 375;
                rl.height = 140 * AbDisplayUtil.getScreenWidth() / 375 * 94 / 140;
                sdvBg.setLayoutParams(rl);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvBg)
                        .setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_500)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(new float[]{5, 5, 5, 5, 0, 0, 0, 0})
                        .builder();
                if (AbStringUtils.isNullOrEmpty(dataListVo.getTitle())) {
                    tvTitleStrategy.setVisibility(View.INVISIBLE);
                } else {
                    tvTitleStrategy.setVisibility(View.VISIBLE);
                    tvTitleStrategy.setText(dataListVo.getTitle());
                }
                if (AbStringUtils.isNullOrEmpty(dataListVo.getSubtitle())) {
                    tvDescStrategy.setVisibility(View.INVISIBLE);
                } else {
                    tvDescStrategy.setVisibility(View.VISIBLE);
                    tvDescStrategy.setText(dataListVo.getSubtitle());
                }
                // The support row hides when support_num is empty; when it shows, the description
                // is set without its own check.
                if (AbStringUtils.isNullOrEmpty(dataListVo.getSupport_num())) {
                    llSupport.setVisibility(View.INVISIBLE);
                } else {
                    llSupport.setVisibility(View.VISIBLE);
                    tvSupportNum.setText(dataListVo.getSupport_num());
                    tvSupportDesc.setText(dataListVo.getSupport_desc());
                }
                // The whole card is the click target; it records a "cms" event and then opens the
                // card's link.
                AbViewUtils.setOnclickLis(strategyItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("link", dataListVo.getCiw_link());
                        maps.put("blockName", itemVo.getTitle());
                        maps.put("itemName", dataListVo.getTitle());
                        AnalysisUtils.getInstance().setBuryingPoint(v, "cms", maps, dataListVo.getPosition_id());
                        CiwHelper.startActivity(mBaseActivity,dataListVo.getCiw_link());
                    }
                });
                llStrategy.addView(strategyItem);
            }
        }
        return view;
    }

    /**
     * Builds a titled two-column grid of micro-film items, with an optional "more" link in the
     * header.
     */
    public View addMicroFilm(TravelItemVo itemVo) {
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_travel_micro_film, null);
        TextView tvMore = view.findViewById(R.id.tv_more);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        //增加标题
        if (!AbStringUtils.isNullOrEmpty(itemVo.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemVo.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!AbStringUtils.isNullOrEmpty(itemVo.getMore_title())) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(itemVo.getMore_title());
            // The listener exists only while the more title is set, so a hidden "more" view never
            // takes clicks.
            AbViewUtils.setOnclickLis(tvMore, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("link", itemVo.getMore_link());
                    maps.put("blockName", itemVo.getTitle());
                    maps.put("itemName", itemVo.getMore_title());
                    // This uses its own event name and the block-level position id, not an item's.
                    AnalysisUtils.getInstance().setBuryingPoint(v, "channel_more_content", maps, itemVo.getPosition_id());
                    CiwHelper.startActivity(itemVo.getMore_link());
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
        }
        MicroFilmAdapter microFilmAdapter = new MicroFilmAdapter(mBaseActivity, itemVo.getTitle());
        new RecyclerBuild(recyclerView).setGridLayoutNoScroll(2).bindAdapter(microFilmAdapter,true);
        // replaceAll fills the new adapter with the block's data in one step.
        microFilmAdapter.replaceAll(itemVo.getData());
        return view;
    }

    /**
     * Adds one chip per theme to the strip, then registers the strip. A null or empty theme list
     * adds nothing and registers nothing, so that strip takes no part in the shared selection.
     */
    public void addTagItem(LinearLayout linearLayout, HorizontalScrollView hsvLabel, List<ThemeVo> theme) {
        if (AbPreconditions.checkNotEmptyList(theme)) {
            for (int i = 0; i < theme.size(); i++) {
                View labelItem = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_travel_label_item, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Same margin scheme as the city cards: a 20 dip lead on the first chip, 10 dip
                // gaps, and a 15 dip end on the last.
                if (i == 0) {
                    lp.setMargins(AbDisplayUtil.dip2px(20), 0, 0, 0);
                } else if (i == (theme.size() - 1)) {
                    lp.setMargins(AbDisplayUtil.dip2px(10), 0, AbDisplayUtil.dip2px(15), 0);
                } else {
                    lp.setMargins(AbDisplayUtil.dip2px(10), 0, 0, 0);
                }
                labelItem.setLayoutParams(lp);
                labelItem.setPadding(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(6), AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(7));
                // The selector background lets setSelected switch the chip's look without swapping
                // drawables.
                labelItem.setBackgroundDrawable(mBaseActivity.getResources().getDrawable(R.drawable.mall_bg_label_selector));
                TextView tvLabelTitle = labelItem.findViewById(R.id.tv_label_title);
                LinearLayout llLabelItem = labelItem.findViewById(R.id.ll_label_item);
                TextView tvDesc = labelItem.findViewById(R.id.tv_desc);
                ThemeVo item = theme.get(i);
                // INVISIBLE keeps the chip's size stable when a title or subtitle is missing.
                if (AbStringUtils.isNullOrEmpty(item.getTitle())) {
                    tvLabelTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvLabelTitle.setVisibility(View.VISIBLE);
                    tvLabelTitle.setText(item.getTitle());
                }
                if (AbStringUtils.isNullOrEmpty(item.getSubtitle())) {
                    tvDesc.setVisibility(View.INVISIBLE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(item.getSubtitle());
                }
                // The first chip starts selected with white text. Children 0 and 1 of the chip are
                // taken as the title and subtitle TextViews, the same order setStatus relies on.
                if (i == 0) {
                    llLabelItem.setSelected(true);
                    TextView tvLabelTitleFirst = (TextView) llLabelItem.getChildAt(0);
                    TextView tvDescFirst = (TextView) llLabelItem.getChildAt(1);
                    tvLabelTitleFirst.setTextColor(mBaseActivity.getResources().getColor(R.color.white));
                    tvDescFirst.setTextColor(mBaseActivity.getResources().getColor(R.color.white));
                } else {
                    llLabelItem.setSelected(false);
                }
                linearLayout.addView(labelItem);
            }
            // Runs after all chips are added, because setOnClick walks the strip's current
            // children.
            setOnClick(linearLayout, hsvLabel, theme);
        }
    }

    /**
     * Needed only for taps to reach a listener; the callback is read at tap time.
     */
    public void setmLabelCallBack(LabelCallBack mLabelCallBack) {
        this.mLabelCallBack = mLabelCallBack;
    }

    /**
     * Receives the tapped index and isBigImg, which is false only when the tap came from the most
     * recently registered strip.
     */
    public interface LabelCallBack {
        void setListData(int tabPosition, boolean isBigImg);
    }

    /**
     * Registers the strip and scroll view, gives each chip a tap handler, and links scrolling
     * across every registered scroll view.
     */
    private void setOnClick(LinearLayout linearLayout, HorizontalScrollView hsvLabel, final List<ThemeVo> theme) {
        // The contains checks stop a second registration of the same strip or scroll view from
        // adding a duplicate entry.
        if (!linearLayoutList.contains(linearLayout)) {
            linearLayoutList.add(linearLayout);
        }
        if (!horizontalScrollViewList.contains(hsvLabel)) {
            horizontalScrollViewList.add(hsvLabel);
        }
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            // Each listener captures its own chip index; theme.get(position) relies on the chips
            // matching the theme list one to one.
            final int position = j;
            linearLayout.getChildAt(j).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().setPreAnalysisData(linearLayout.getChildAt(position),"channel_lp_hot", "entrance_item", null, AbStringUtils.nullOrString(theme.get(position).getPosition_id()),null);
                    if (mLabelCallBack != null) {
                        // An identity check against the last registered strip picks the isBigImg
                        // value.
                        if (linearLayout == linearLayoutList.get(linearLayoutList.size() - 1)) {
                            mLabelCallBack.setListData(position, false);
                        } else {
                            mLabelCallBack.setListData(position, true);
                        }
                    }
                    // Every registered strip selects the same index and is centred on it, so all
                    // strips show the same selection.
                    for (int i = 0; i < linearLayoutList.size(); i++) {
                        setStatus(linearLayoutList.get(i), position);
                        scrollToMiddle(linearLayoutList.get(i), position, horizontalScrollViewList.get(i));
                    }
                }
            });

        }
        // Each registration installs scroll listeners on every registered scroll view, so earlier
        // strips also mirror the new one.
        for (int i = 0; i < horizontalScrollViewList.size(); i++) {
            final int position = i;
            HorizontalScrollViewNav horizontalScrollViewNav = (HorizontalScrollViewNav) horizontalScrollViewList.get(i);
            horizontalScrollViewNav.setOnScrollChangeListenerNav(new HorizontalScrollViewNav.OnScrollChangeListenerNav() {
                @Override
                public void OnScrollChanged(HorizontalScrollViewNav allowHorizontalScrollNav, int l, int t, int oldl, int oldt) {
                    // Copies the new offset to every other registered scroll view, skipping the
                    // one that fired.
                    for (int i = 0; i < horizontalScrollViewList.size(); i++) {
                        if (i != position) {
                            horizontalScrollViewList.get(i).scrollTo(l, t);
                        }
                    }
                }
            });
        }

    }

    /**
     * Marks the chip at position as selected with white text and the others as unselected with
     * dark text. Each chip must be a LinearLayout whose children 0 and 1 are TextViews.
     */
    private void setStatus(LinearLayout linearLayout, int position) {
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            LinearLayout llLabelItem = (LinearLayout) linearLayout.getChildAt(j);
            if (j == position) {
                linearLayout.getChildAt(j).setSelected(true);
                TextView tvLabelTitleSelect = (TextView) llLabelItem.getChildAt(0);
                TextView tvDescSelect = (TextView) llLabelItem.getChildAt(1);
                tvLabelTitleSelect.setTextColor(mBaseActivity.getResources().getColor(R.color.white));
                tvDescSelect.setTextColor(mBaseActivity.getResources().getColor(R.color.white));
            } else {
                linearLayout.getChildAt(j).setSelected(false);
                TextView tvLabelTitleSelect = (TextView) llLabelItem.getChildAt(0);
                TextView tvDescSelect = (TextView) llLabelItem.getChildAt(1);
                tvLabelTitleSelect.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_333333));
                tvDescSelect.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_666666));
            }
        }
    }

    /**
     * Uses laid-out widths from getWidth, so it only centres correctly once the chips have been
     * measured and laid out.
     */
    private void scrollToMiddle(LinearLayout linearLayout, int position, HorizontalScrollView horizontalScrollView) {
        //居中
        widthList.clear();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            widthList.add(linearLayout.getChildAt(i).getWidth());
        }
        int screenWidth = AbDisplayUtil.getScreenWidth();
        // The first chip always scrolls the strip back to its start.
        if (position == 0) {
            horizontalScrollView.smoothScrollTo(0, 0);
        } else {
            // The centre of the tapped tag is a 20dp lead, plus the full width of each earlier tag
            // with its 10dp gap, plus half the tapped tag. Example at density 3 with 200px tags
            // and position 2: 60 + 200 + 30 + 200 + 30 + 100 = 620. On a 1080px screen the scroll
            // target is 620 - 540 = 80.
            int itemWidthSum = 0;
            for (int i = 0; i < position + 1; i++) {
                if (i == 0) {
                    itemWidthSum = itemWidthSum + AbDisplayUtil.dip2px(20) + widthList.get(i);
                } else if (i == position) {
                    itemWidthSum = itemWidthSum + AbDisplayUtil.dip2px(10) + widthList.get(i) / 2;
                } else {
                    itemWidthSum = itemWidthSum + AbDisplayUtil.dip2px(10) + widthList.get(i);
                }
            }
            // The strip scrolls only when the chip's centre lies past the middle of the screen;
            // otherwise it scrolls back to the start.
            int scrollWidthSum = screenWidth / 2;
            if (itemWidthSum > scrollWidthSum) {
                horizontalScrollView.smoothScrollTo(itemWidthSum - scrollWidthSum, 0);
            } else {
                horizontalScrollView.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * 横线tab标签
     */
    public View addTravelLabel(TravelItemVo itemVo) {
        // Builds a titled, horizontally scrolling tag strip. The block built last is the most
        // recently registered strip, so its taps report isBigImg as false.
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_travel_label, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        LinearLayout llLabel = view.findViewById(R.id.ll_label);
        HorizontalScrollViewNav hsvLabel = view.findViewById(R.id.hsv_label);
        if (AbStringUtils.isNullOrEmpty(itemVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemVo.getTitle());
        }
        // The scroll view must be a HorizontalScrollViewNav, because setOnClick casts every
        // registered scroll view to that type.
        addTagItem(llLabel, hsvLabel, itemVo.getTheme());
        return view;
    }
}
