/*
 * Builds the vlayout section adapters for a content-managed channel page. Each public factory
 * method takes server data (a list of DataListVo, one ChannelDataVo, or a ChannelStickyEvent
 * callback) and sets up a grid, linear or sticky layout helper with padding, gaps and a
 * background. It then returns a BaseDelegateAdapter, usually an anonymous subclass whose
 * onBindViewHolder fills one item from the captured list by position. The only state is the
 * activity given to the constructor, which every adapter receives as its context and which
 * supplies colour resources and the navigation target. Most item clicks send a "tap"/"cms"
 * analytics event and then open the item's link through CiwHelper.
 */
package com.solletia.channel;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.adapter.SlideAdapter;
import com.solletia.channel.adapter.vlayout.BaseDelegateAdapter;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.channel.adapter.vlayout.VLBannerAdapter;
import com.solletia.channel.adapter.vlayout.VLCountDownAdapter;
import com.solletia.channel.adapter.vlayout.VLGoodsAdapter;
import com.solletia.channel.adapter.vlayout.VLStoresAdapter;
import com.solletia.channel.event.ChannelStickyEvent;
import com.solletia.mall.channel.model.entity.ChannelDataVo;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

import java.util.List;

/**
 * Each add call builds and returns a new adapter and layout helper, so calling the same method
 * twice gives two independent sections that share only the activity.
 */
public class ChannelViewHelper {
    /**
     * Passed as the first argument to every adapter and used for the colour resources of grid
     * backgrounds and tab highlights. CiwHelper.startActivity also receives it when an item is
     * clicked.
     */
    private BaseActivity mBaseActivity;
    private LayoutInflater mInflater;

    public ChannelViewHelper(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
        this.mInflater = LayoutInflater.from(mBaseActivity);
    }

    /**
     * Chooses the module height as a fraction of screen width from typeStr: "banner" gives 187/375
     * of it and "adv" gives 94/375. On a 1080 px screen that is 538 and 270 px after integer
     * division. Any other value, null included (the literal's equals is called, so there is no
     * exception), leaves the view type at -1 and the height at 0. The whole list goes to
     * VLBannerAdapter as a single item (count 1), and that adapter does the binding.
     */
    public BaseDelegateAdapter addBanner(List<DataListVo> dataList, String typeStr) {
        int viewType = -1;
        int imageH = 0;
        if ("banner".equals(typeStr)) {
            // Multiplying before dividing keeps the ratio from being truncated to zero: 1080 * 187
            // = 201960, and 201960 / 375 = 538.
            imageH = AbDisplayUtil.getScreenWidth() * 187 / 375;
            viewType = 1;
        } else if ("adv".equals(typeStr)) {
            viewType = 2;
            imageH = AbDisplayUtil.getScreenWidth() * 94 / 375;
        }
        // The height is full width by the computed value; VLBannerAdapter receives these params
        // together with the view type and the list.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, imageH);
        return new VLBannerAdapter(mBaseActivity, new LinearLayoutHelper(), R.layout.channel_view_viewpage,
                1, viewType, params, dataList);
    }

    /**
     * Builds a four-column grid with one cell per list entry. hasShadow changes only the spacing
     * and the item layout. With shadow: 13 dp side padding and vertical gap, plus a 15 dp
     * horizontal gap. Without it: 15 dp side padding and vertical gap, plus a 20 dp horizontal
     * gap. Both use a 20 dp bottom padding, no top padding and a white background.
     */
    public BaseDelegateAdapter addFourRow(final List<DataListVo> list, final boolean hasShadow) {
        int itemLayout;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        if (hasShadow) {
            int padding = AbDisplayUtil.dip2px(13);
            int paddingVertical = AbDisplayUtil.dip2px(20);
            int paddingHorrizental = AbDisplayUtil.dip2px(15);
            // setPadding takes left, top, right, bottom, so the module has no top padding and the
            // 20 dp spacing sits below it.
            gridLayoutHelper.setPadding(padding, 0, padding, paddingVertical);
            gridLayoutHelper.setVGap(padding);
            gridLayoutHelper.setHGap(paddingHorrizental);
            itemLayout = R.layout.channel_four_row_item;
        } else {
            int padding = AbDisplayUtil.dip2px(15);
            int paddingVertical = AbDisplayUtil.dip2px(20);
            gridLayoutHelper.setPadding(padding, 0, padding, paddingVertical);
            gridLayoutHelper.setVGap(padding);
            gridLayoutHelper.setHGap(paddingVertical);
            itemLayout = R.layout.channel_four_row_item_noshadow;
        }
        // With auto-expand off, a short last row keeps normal-width cells instead of stretching
        // them across the row (for example 6 entries in 4 columns leave 2 cells).
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        // list.size() is read once, when the adapter is created. Binding later reads
        // list.get(position), so the list must still hold at least that many entries when rows are
        // bound.
        return new BaseDelegateAdapter(mBaseActivity, gridLayoutHelper, itemLayout,
                list.size(), 3) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final DataListVo dataListVo = list.get(position);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                final SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.giv);
                final LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
                //设置比例
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                // The cast requires the image's parent in both item layouts to be a FrameLayout;
                // otherwise it throws ClassCastException. The height is a quarter of what
                // getDisplayWidth(95) returns (985 / 4 = 246 with integer division), and the width
                // is left to the layout.
                params.height = AbDisplayUtil.getDisplayWidth(95) / 4;
                imageView.setLayoutParams(params);
                // An empty or null title removes the label with GONE. The VISIBLE in the other
                // branch matters because RecyclerView reuses holders, and a reused holder may
                // arrive with the label hidden.
                if (TextUtils.isEmpty(dataListVo.getTitle())) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(dataListVo.getTitle());
                    tvTitle.setVisibility(View.VISIBLE);
                }
                // ImgLoadHelper turns the raw image URL into one for the RULE_240 crop. A null
                // result skips setImageURI, so the drawee gets no new URI on this bind.
                String url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_240);
                if (null != url) imageView.setImageURI(Uri.parse(url));

                // The whole item is the click target. A click first reports a "tap" event in the
                // "cms" category, passing the position id through AbStringUtils.nullOrString along
                // with the link. Only after that does it open the link through CiwHelper from the
                // activity.
                AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(llItem, "tap", "cms",
                                AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                    }
                });
            }
        };
    }

    /**
     * Creates one linear item (count 1) whose layout holds a nested RecyclerView. The entries go
     * into that inner list instead of becoming items of the outer page.
     */
    public BaseDelegateAdapter addSlide(final List<DataListVo> list) {
        return new BaseDelegateAdapter(mBaseActivity, new LinearLayoutHelper(), R.layout
                .channel_model_view_bottom20, 1, 5) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                RecyclerView recycler = (RecyclerView) holder.getView(R.id.rv_channel);
                // A new SlideAdapter is built and attached on every bind, and addAll fills that
                // new adapter with the whole list, so rebinding the holder does not duplicate
                // entries.
                SlideAdapter adapter = new SlideAdapter(mBaseActivity);
                new RecyclerBuild(recycler).bindAdapter(adapter, false).setLinerLayout(false);
                adapter.addAll(list);

            }
        };
    }


    /**
     * Builds a three-column grid with 15 dp side padding and horizontal gap, 20 dp bottom padding
     * and vertical gap, on a white background. Each entry gets one cell using the long-mask item
     * layout and the RULE_280 crop.
     */
    public BaseDelegateAdapter addThreeRowLongMask(final List<DataListVo> list) {
        int padding = AbDisplayUtil.dip2px(15);
        int paddingVertical = AbDisplayUtil.dip2px(20);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPadding(padding, 0, padding, paddingVertical);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(paddingVertical);
        gridLayoutHelper.setHGap(padding);
        gridLayoutHelper.setBgColor(Color.WHITE);
        return new BaseDelegateAdapter(mBaseActivity, gridLayoutHelper, R.layout
                .channel_three_row_long_mask_item, list.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final DataListVo dataListVo = list.get(position);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                final SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.giv);
                final RelativeLayout llItem = (RelativeLayout) holder.getView(R.id.ll_item);
                //设置比例
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // The cast requires a RelativeLayout parent for the image in
                // channel_three_row_long_mask_item. The height is one third of
                // getDisplayWidth(60), scaled by 140/105. Division comes first, so 1020 gives 340,
                // then 340 * 140 = 47600, and 47600 / 105 = 453.
                params.height = AbDisplayUtil.getDisplayWidth(60) / 3 * 140 / 105;
                imageView.setLayoutParams(params);
                if (TextUtils.isEmpty(dataListVo.getTitle())) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(dataListVo.getTitle());
                    tvTitle.setVisibility(View.VISIBLE);
                }
                String url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_280);
                if (null != url) imageView.setImageURI(Uri.parse(url));
                // Uses the same analytics-then-navigate click as the other grid modules,
                // registered on the RelativeLayout root of the cell.
                AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(llItem, "tap", "cms",
                                AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                    }
                });
            }
        };
    }

    /**
     * Same grid settings, crop rule and binding steps as addThreeRowLongMask. The difference is
     * the item layout, whose image sits in a LinearLayout, so the params cast differs.
     */
    public BaseDelegateAdapter addThreeRowLong(final List<DataListVo> list) {
        int padding = AbDisplayUtil.dip2px(15);
        int paddingVertical = AbDisplayUtil.dip2px(20);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPadding(padding, 0, padding, paddingVertical);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(paddingVertical);
        gridLayoutHelper.setHGap(padding);
        gridLayoutHelper.setBgColor(Color.WHITE);
        return new BaseDelegateAdapter(mBaseActivity, gridLayoutHelper, R.layout
                .channel_three_row_long_item, list.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final DataListVo dataListVo = list.get(position);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                final SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.giv);
                final LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
                //设置比例
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Same height formula as the mask variant: a 1020 result gives 1020 / 3 = 340,
                // then 340 * 140 / 105 = 453.
                params.height = AbDisplayUtil.getDisplayWidth(60) / 3 * 140 / 105;
                imageView.setLayoutParams(params);
                if (TextUtils.isEmpty(dataListVo.getTitle())) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(dataListVo.getTitle());
                    tvTitle.setVisibility(View.VISIBLE);
                }
                String url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_280);
                if (null != url) imageView.setImageURI(Uri.parse(url));
                AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(llItem, "tap", "cms",
                                AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                    }
                });
            }
        };
    }

    /**
     * Builds a three-column grid. With shadow: 10 dp side padding, an 18 dp vertical gap and a 10
     * dp horizontal gap. Without it: 15 dp side padding, a 20 dp vertical gap and a 15 dp
     * horizontal gap. Both have a 20 dp bottom padding and a white background, and the item layout
     * depends on hasShadow.
     */
    public BaseDelegateAdapter addThreeRow(final List<DataListVo> list, final boolean hasShadow) {
        int itemLayout;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        if (hasShadow) {
            int padding = AbDisplayUtil.dip2px(10);
            int paddingVertical = AbDisplayUtil.dip2px(20);
            int paddingHorrizental = AbDisplayUtil.dip2px(18);
            int centerVertical = AbDisplayUtil.dip2px(10);
            gridLayoutHelper.setPadding(padding, 0, padding, paddingVertical);
            // The 18 dp value is the gap between rows and the 10 dp value the gap between columns,
            // whatever the variable names say.
            gridLayoutHelper.setVGap(paddingHorrizental);
            gridLayoutHelper.setHGap(centerVertical);
            itemLayout = R.layout.channel_three_row_item;
        } else {
            int padding = AbDisplayUtil.dip2px(15);
            int paddingVertical = AbDisplayUtil.dip2px(20);
            gridLayoutHelper.setPadding(padding, 0, padding, paddingVertical);
            gridLayoutHelper.setVGap(paddingVertical);
            gridLayoutHelper.setHGap(padding);
            itemLayout = R.layout.channel_three_row_item_noshadow;
        }
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        return new BaseDelegateAdapter(mBaseActivity, gridLayoutHelper, itemLayout,
                list.size(), 8) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final DataListVo dataListVo = list.get(position);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                final SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.giv);
                final LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
                //设置比例
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Only the height is changed, through the generic ViewGroup params, so no cast is
                // needed. It is one third of getDisplayWidth(60), for example 1020 / 3 = 340.
                params.height = AbDisplayUtil.getDisplayWidth(60) / 3;
                imageView.setLayoutParams(params);
                if (TextUtils.isEmpty(dataListVo.getTitle())) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(dataListVo.getTitle());
                    tvTitle.setVisibility(View.VISIBLE);
                }
                String url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_280);
                if (null != url) imageView.setImageURI(Uri.parse(url));
                AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(llItem, "tap", "cms",
                                AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                    }
                });
            }
        };
    }

    /**
     * Builds a two-column grid with no padding set and the service_cl_eeeeee background colour.
     * The 1 px gaps are passed raw rather than through dip2px, so they stay one pixel at any
     * density.
     */
    public BaseDelegateAdapter addTwoRowLong(final List<DataListVo> list) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(1);
        gridLayoutHelper.setHGap(1);
        gridLayoutHelper.setBgColor(mBaseActivity.getResources().getColor(R.color.service_cl_eeeeee));
        return new BaseDelegateAdapter(mBaseActivity, gridLayoutHelper, R.layout
                .channel_two_row_long_item, list.size(), 10) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final DataListVo dataListVo = list.get(position);
                // The view with id tv_title shows the desc field here; the title goes to the mask
                // overlay below.
                TextView tvDesc = (TextView) holder.getView(R.id.tv_title);
                final SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.giv);
                final LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);

                LinearLayout llMask = (LinearLayout) holder.getView(R.id.ll_mask);
                TextView tvMask = (TextView) holder.getView(R.id.tv_mask);
                //设置比例
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // The cast requires a RelativeLayout parent. The height is half of
                // getDisplayWidth(90), scaled by 190/143: 990 / 2 = 495, 495 * 190 = 94050, and
                // 94050 / 143 = 657.
                params.height = AbDisplayUtil.getDisplayWidth(90) / 2 * 190 / 143;
                imageView.setLayoutParams(params);
                if (TextUtils.isEmpty(dataListVo.getDesc())) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setText(dataListVo.getDesc());
                    tvDesc.setVisibility(View.VISIBLE);
                }
                // The mask block (ll_mask holding tv_mask) carries the title and is removed
                // entirely when the title is empty. Its visibility is independent of the desc
                // label above.
                if (TextUtils.isEmpty(dataListVo.getTitle())) {
                    llMask.setVisibility(View.GONE);
                } else {
                    tvMask.setText(dataListVo.getTitle());
                    llMask.setVisibility(View.VISIBLE);
                }
                // Uses the RULE_330 crop for these half-width tiles.
                String url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330);
                if (null != url) imageView.setImageURI(Uri.parse(url));
                AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(llItem, "tap", "cms",
                                AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                    }
                });
            }
        };
    }

    /**
     * Builds a two-column grid with 15 dp side padding and both gaps, 20 dp bottom padding and a
     * white background. Each cell is an image with a title view given the same layout params, and
     * that title view takes the click.
     */
    public BaseDelegateAdapter addTwoRowMask(final List<DataListVo> list) {
        int padding = AbDisplayUtil.dip2px(15);
        int paddingVertical = AbDisplayUtil.dip2px(20);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(padding, 0, padding, paddingVertical);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(padding);
        gridLayoutHelper.setHGap(padding);
        gridLayoutHelper.setBgColor(Color.WHITE);
        return new BaseDelegateAdapter(mBaseActivity, gridLayoutHelper, R.layout
                .channel_two_row_mask_item, list.size(), 11) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final DataListVo dataListVo = list.get(position);
                final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                final SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.giv);
                //设置比例
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // The height is half of getDisplayWidth(45), scaled by 110/165 for a tile wider
                // than tall: 1035 / 2 = 517, 517 * 110 = 56870, and 56870 / 165 = 344.
                params.height = AbDisplayUtil.getDisplayWidth(45) / 2 * 110 / 165;
                imageView.setLayoutParams(params);
                // The same LayoutParams object is now set on both views, so the title gets the
                // image's size and relative rules. Any later change to params affects both views.
                tvTitle.setLayoutParams(params);
                // An empty title clears the text.
                if (!TextUtils.isEmpty(dataListVo.getTitle())) {
                    tvTitle.setText(dataListVo.getTitle());
                } else {
                    // The title view is never hidden here; it is also the click target, so hiding
                    // it with GONE would leave the cell with nothing to tap.
                    tvTitle.setText("");
                }
                String url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330);
                if (null != url) imageView.setImageURI(Uri.parse(url));
                AbViewUtils.setOnclickLis(tvTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(tvTitle, "tap", "cms",
                                AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                    }
                });
            }
        };
    }

    /**
     * Builds a vertical list, one full-width row per entry, with 15 dp side padding, 19 dp bottom
     * padding and 10 dp dividers on white. Each row shows an image, an optional total label, a
     * title, a desc and an optional views label.
     */
    public BaseDelegateAdapter addOneRow(final List<DataListVo> list) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        int padding = AbDisplayUtil.dip2px(15);
        int paddingVertical = AbDisplayUtil.dip2px(19);
        int centerVertical = AbDisplayUtil.dip2px(10);
        linearLayoutHelper.setPadding(padding, 0, padding, paddingVertical);
        linearLayoutHelper.setDividerHeight(centerVertical);
        linearLayoutHelper.setBgColor(Color.WHITE);
        return new BaseDelegateAdapter(mBaseActivity, linearLayoutHelper, R.layout.channel_one_row_item,
                list.size(), 12) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final DataListVo dataListVo = list.get(position);
                final LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
                final ImageView imageView = (ImageView) holder.getView(R.id.giv);
                TextView tvAlbumNum = (TextView) holder.getView(R.id.tv_album_num);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
                TextView tvSeeNum = (TextView) holder.getView(R.id.tv_see_num);
                //设置比例
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // The cast requires a RelativeLayout parent. The multiply comes first: 1050 * 230
                // = 241500, and 241500 / 345 = 700.
                params.height = AbDisplayUtil.getDisplayWidth(30) * 230 / 345;
                imageView.setLayoutParams(params);
                String url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_690);
                // This row loads through GlideImageLoader into a plain ImageView, with the
                // service_cl_eeeeee colour resource as the second argument, instead of setting a
                // URI on a drawee.
                GlideImageLoader.create(imageView).loadImage(url, R.color.service_cl_eeeeee);
                // total and views are optional, and their labels go GONE when empty. title and
                // desc stay visible and are set to an empty string instead, so a reused row never
                // shows an earlier entry's text.
                if (!TextUtils.isEmpty(dataListVo.getTotal())) {
                    tvAlbumNum.setVisibility(View.VISIBLE);
                    tvAlbumNum.setText(dataListVo.getTotal());
                } else {
                    tvAlbumNum.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dataListVo.getTitle())) {
                    tvTitle.setText(dataListVo.getTitle());
                } else {
                    tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(dataListVo.getDesc())) {
                    tvDesc.setText(dataListVo.getDesc());
                } else {
                    tvDesc.setText("");
                }
                if (!TextUtils.isEmpty(dataListVo.getViews())) {
                    tvSeeNum.setText(dataListVo.getViews());
                    tvSeeNum.setVisibility(View.VISIBLE);
                } else {
                    tvSeeNum.setVisibility(View.GONE);
                }
                AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(llItem, "tap", "cms",
                                AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                    }
                });
            }
        };
    }

    /**
     * Builds a two-column grid with zero padding, 1 px raw gaps and the service_cl_eeeeee
     * background. Each cell holds a square icon, a title and a desc.
     */
    public BaseDelegateAdapter addTwoRow(final List<DataListVo> list) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(0, 0, 0, 0);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(1);
        gridLayoutHelper.setHGap(1);
        gridLayoutHelper.setBgColor(mBaseActivity.getResources().getColor(R.color.service_cl_eeeeee));
        return new BaseDelegateAdapter(mBaseActivity, gridLayoutHelper, R.layout.channel_two_row_item,
                list.size(), 9) {

            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
                SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.giv);

                //设置比例
                int width = AbDisplayUtil.getScreenWidth() * 50 / 375;
                // A new FrameLayout.LayoutParams replaces the one from the layout, giving a square
                // 50/375 of the screen width (1080 * 50 / 375 = 144 px). Gravity and margins set
                // in the XML are not carried over to the new params.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
                imageView.setLayoutParams(params);

                final DataListVo dataListVo = list.get(position);
                // An empty title or desc uses INVISIBLE rather than GONE, so the label keeps its
                // space and the cell's layout is the same whether or not the text is present.
                if (!TextUtils.isEmpty(dataListVo.getTitle())) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(dataListVo.getTitle());
                } else {
                    tvTitle.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(dataListVo.getDesc())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(dataListVo.getDesc());
                } else {
                    tvDesc.setVisibility(View.INVISIBLE);
                }
                String imgUrl = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_240);
                if (null != imgUrl) {
                    imageView.setImageURI(Uri.parse(imgUrl));
                }
                // The whole item view is the click target; it is fetched from the holder once when
                // registering the listener and again when the event is sent.
                AbViewUtils.setOnclickLis(holder.getItemView(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(holder.getItemView(), "tap", "cms",
                                AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                    }
                });
            }
        };
    }

    /**
     * The grid gets as many columns as there are entries and the same number of items, so every
     * entry sits in one single row. The row has 20 dp padding above and below, no gaps and a white
     * background.
     */
    public BaseDelegateAdapter addChannelNav(final List<DataListVo> list) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(list.size());
        int paddingVertical = AbDisplayUtil.dip2px(20);
        if (list.size() > 0) {
            switch (list.size()) {
                case 3: {
                    AbDisplayUtil.dip2px(60);
                    break;
                }
                case 4: {
                    AbDisplayUtil.dip2px(39);
                    break;
                }
                case 5: {
                    AbDisplayUtil.dip2px(20);
                    AbDisplayUtil.dip2px(28);
                    break;
                }
            }
        }
        // Only top and bottom padding are set, so the cells share the full width between them.
        gridLayoutHelper.setPadding(0, paddingVertical, 0, paddingVertical);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(0);
        gridLayoutHelper.setHGap(0);
        gridLayoutHelper.setBgColor(Color.WHITE);

        return new BaseDelegateAdapter(mBaseActivity, gridLayoutHelper, R.layout.channel_nav_item,
                list.size(), 13) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final DataListVo dataListVo = list.get(position);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                final SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.giv_nav);
                final LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
                //设置比例
                int width = AbDisplayUtil.getScreenWidth() * 45 / 375;
                // The cast requires a LinearLayout parent for giv_nav. The icon is a square 45/375
                // of the screen width: 1080 * 45 = 48600, and 48600 / 375 = 129 px.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.width = width;
                params.height = width;
                imageView.setLayoutParams(params);
                // INVISIBLE keeps the label's space, so a missing title does not change the item's
                // layout relative to its neighbours.
                if (TextUtils.isEmpty(dataListVo.getTitle())) {
                    tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvTitle.setText(dataListVo.getTitle());
                    tvTitle.setVisibility(View.VISIBLE);
                }
                String imgUrl = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_240);
                if (null != imgUrl) imageView.setImageURI(Uri.parse(imgUrl));
                AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(llItem, "tap", "cms",
                                AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                    }
                });
            }
        };
    }

    /**
     * Creates a single-item linear section on service_cl_eeeeee with a 1 px bottom padding and a 1
     * px divider, both in raw pixels. dataListVo, showTime and currentStatus go straight to
     * VLCountDownAdapter, which does all the binding.
     */
    public BaseDelegateAdapter addCountDown(DataListVo dataListVo, long showTime, String currentStatus) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPaddingBottom(1);
        linearLayoutHelper.setDividerHeight(1);
        linearLayoutHelper.setBgColor(mBaseActivity.getResources().getColor(R.color.service_cl_eeeeee));
        return new VLCountDownAdapter(mBaseActivity, linearLayoutHelper, R.layout.channel_count_down_view,
                1, 14, dataListVo, showTime, currentStatus);
    }

    /**
     * Creates a single filter bar with three tabs inside a StickyLayoutHelper. With sticky-start
     * on, the bar stays pinned at the top edge while the content scrolls beneath it.
     */
    public BaseDelegateAdapter addSticky(final ChannelStickyEvent event) {
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        stickyLayoutHelper.setStickyStart(true);

        return new BaseDelegateAdapter(mBaseActivity, stickyLayoutHelper, R.layout
                .channel_filter_view, 1, 15) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // The selected tab is held only in these views' colours and underline visibility.
                // Binding sets neither, and nothing here records which tab is active.
                LinearLayout llListOne = (LinearLayout) holder.getView(R.id.ll_list_one);
                LinearLayout llListTwo = (LinearLayout) holder.getView(R.id.ll_list_two);
                LinearLayout llListThree = (LinearLayout) holder.getView(R.id.ll_list_three);
                final TextView tvOne = (TextView) holder.getView(R.id.tv_list_one);
                final TextView tvTwo = (TextView) holder.getView(R.id.tv_list_two);
                final TextView tvThree = (TextView) holder.getView(R.id.tv_list_three);
                final View lineOne = holder.getView(R.id.view_list_one);
                final View lineTwo = holder.getView(R.id.view_list_two);
                final View lineThree = holder.getView(R.id.view_list_three);

                // Each tab click first calls the matching ChannelStickyEvent method with the bar's
                // item view. It then gives its own text the service_cl_FF6363 colour and shows its
                // underline, while the other two get service_cl_666666 and an INVISIBLE underline.
                // With a null event a click changes nothing. These listeners use
                // setOnClickListener directly and send no analytics event.
                llListOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != event) {
                            event.firstClick(holder.getItemView());

                            tvOne.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_FF6363));
                            tvTwo.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_666666));
                            tvThree.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_666666));

                            lineOne.setVisibility(View.VISIBLE);
                            lineTwo.setVisibility(View.INVISIBLE);
                            lineThree.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // The second tab follows the same pattern, calling secondClick and highlighting
                // only tab two.
                llListTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != event) {
                            event.secondClick(holder.getItemView());

                            tvOne.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_666666));
                            tvTwo.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_FF6363));
                            tvThree.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_666666));

                            lineOne.setVisibility(View.INVISIBLE);
                            lineTwo.setVisibility(View.VISIBLE);
                            lineThree.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // The third tab calls thridClick on the event and highlights only tab three.
                llListThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != event) {
                            event.thridClick(holder.getItemView());
                            tvOne.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_666666));
                            tvTwo.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_666666));
                            tvThree.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_FF6363));

                            lineOne.setVisibility(View.INVISIBLE);
                            lineTwo.setVisibility(View.INVISIBLE);
                            lineThree.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
    }

    /**
     * Builds a two-column goods grid with 15 dp side padding and vertical gap, 20 dp bottom
     * padding and horizontal gap, on a white background. It starts with an item count of 0 and is
     * returned as the concrete VLGoodsAdapter type rather than the base type.
     */
    public VLGoodsAdapter addGoods() {
        int padding = AbDisplayUtil.dip2px(15);
        int paddingVertical = AbDisplayUtil.dip2px(20);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(padding, 0, padding, paddingVertical);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(padding);
        gridLayoutHelper.setHGap(paddingVertical);
        gridLayoutHelper.setBgColor(Color.WHITE);
        return new VLGoodsAdapter(mBaseActivity, gridLayoutHelper, R.layout.item_goods_list_normal_channel, 0, 16);

    }

    /**
     * Builds the store list as a linear section with 1 px raw dividers on service_cl_eeeeee. It
     * starts with 0 items and is returned as the concrete VLStoresAdapter type.
     */
    public VLStoresAdapter addStore() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setDividerHeight(1);
        linearLayoutHelper.setBgColor(mBaseActivity.getResources().getColor(R.color.service_cl_eeeeee));
        return new VLStoresAdapter(mBaseActivity, linearLayoutHelper, R.layout.adapter_hotel_list_item, 0, 17);
    }

    /**
     * Creates a single header row for a data block, showing block_name as the title and an
     * optional "more" label. listTitle adds 15 dp side padding and 20 dp top padding to the whole
     * item view.
     */
    public BaseDelegateAdapter addTitle(final ChannelDataVo dataVo, final boolean listTitle) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return new BaseDelegateAdapter(mBaseActivity, linearLayoutHelper, R.layout.model_helper_title_view, 1, 18) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                final TextView tvMore = (TextView) holder.getView(R.id.tv_more);

                // A missing block name hides the title with INVISIBLE, so it keeps its space. An
                // empty more_title instead removes the more label with GONE and registers no click
                // for it.
                if (TextUtils.isEmpty(dataVo.getBlock_name())) {
                    tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(dataVo.getBlock_name());
                }

                if (TextUtils.isEmpty(dataVo.getMore_title())) {
                    tvMore.setVisibility(View.GONE);
                } else {
                    tvMore.setVisibility(View.VISIBLE);
                    tvMore.setText(dataVo.getMore_title());
                    // The more click reports the block's position id and more_link rather than an
                    // item link, then opens more_link.
                    AbViewUtils.setOnclickLis(tvMore, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalysisUtils.getInstance().sendEvent(tvMore, "tap", "cms",
                                    AbStringUtils.nullOrString(dataVo.getPosition_id()), dataVo.getMore_link());
                            CiwHelper.startActivity(mBaseActivity, dataVo.getMore_link());
                        }
                    });
                }

                // listTitle is fixed for the adapter's lifetime, so every bind of this holder gets
                // the same treatment. When it is false, the padding from the layout is left
                // untouched.
                if (listTitle) {
                    int padding = AbDisplayUtil.dip2px(15);
                    int paddingVertical = AbDisplayUtil.dip2px(20);
                    holder.getItemView().setPadding(padding, paddingVertical, padding, 0);
                }
            }
        };
    }

    /**
     * Creates one blank spacer item; binding does nothing beyond the base class, so the layout
     * alone provides the space.
     */
    public BaseDelegateAdapter addSpace() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return new BaseDelegateAdapter(mBaseActivity, linearLayoutHelper, R.layout.model_helper_10_blank_space_view, 1, 19) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
    }

    /**
     * Creates one footer item that reuses the load-more footer layout but hides its progress bar
     * and shows the tv_bottom label, so only the bottom text appears.
     */
    public BaseDelegateAdapter addEndText() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return new BaseDelegateAdapter(mBaseActivity, linearLayoutHelper, R.layout.load_more_footer_view, 1, 20) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ProgressBar bar = (ProgressBar) holder.getView(R.id.progressbar);
                bar.setVisibility(View.GONE);
                TextView tvBottom = (TextView) holder.getView(R.id.tv_bottom);
                tvBottom.setVisibility(View.VISIBLE);
            }
        };
    }


}
