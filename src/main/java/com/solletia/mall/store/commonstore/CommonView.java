/*
 * Builds the sections of a store detail page. Each public add method inflates one layout, appends
 * it to the given ViewGroup, fills it from a value object and wires taps that route to other
 * screens through ARouter, JHRoute or CiwHelper. Lists use RecyclerViews set up by RecyclerBuild
 * with an adapter the method creates. Most sections show a "共N个" count label only when the total
 * passes a per-section threshold, and tapping it opens the full list. Most tap handlers also
 * record an analytics event through the private setPreAnalysisData helper.
 */
package com.solletia.mall.store.commonstore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.commonstore.adapter.BanquetAdapter;
import com.solletia.mall.store.commonstore.adapter.CaseAdapter;
import com.solletia.mall.store.commonstore.adapter.CommentFiltrateAdapter;
import com.solletia.mall.store.commonstore.adapter.CooperationWeddingAdapter;
import com.solletia.mall.store.commonstore.adapter.MenuAdapter;
import com.solletia.mall.store.commonstore.adapter.SeriesAdapter;
import com.solletia.mall.store.commonstore.adapter.StoreCommentAdapter;
import com.solletia.mall.store.commonstore.adapter.StoreHallFilterAdapter;
import com.solletia.mall.store.commonstore.adapter.StoreIntroduceImgAdapter;
import com.solletia.mall.store.storelist.ChannelStoreListAdapter;
import com.solletia.mall.store.vo.StoreDetailExtendVo;
import com.solletia.mall.store.vo.StoreListVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Has no fields, so one instance can build any number of sections. Calls share only the parent
 * ViewGroup, and sections appear in it in the order the add methods run.
 */
public class CommonView {

    /**
     * Menu section: lists the result items vertically and shows the count label only when total is
     * above 6. On a tap, storeId and industryId go through Long.valueOf, so they must be decimal
     * strings. Total and the product ids go through ParseUtil instead.
     */
    public void addMenuModule(final JHBaseActivity context, ViewGroup viewGroup, final List<StoreDetailExtendVo.ProductList> result, final String storeId, final String total, final String industryId, String title) {
        View view = View.inflate(context, R.layout.mall_view_case_child, null);
        // The section is appended before its children are filled. Its place in viewGroup follows
        // call order, not the end of setup.
        viewGroup.addView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Non-focusable, so the nested list cannot take focus on its own when the page lays out.
        recyclerView.setFocusable(false);
        // Sets 20 (via dip2px) of side inset and no vertical padding. The title below gets the
        // same 20 on the left so text and rows line up.
        recyclerView.setPadding(AbDisplayUtil.dip2px(20), 0, AbDisplayUtil.dip2px(20), 0);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);

        MenuAdapter menuAdapter = new MenuAdapter(context);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(AbStringUtils.nullOrString(title));
        tv_title.setPadding(AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(16), 0, AbDisplayUtil.dip2px(4));
        // Binds the menu adapter and picks a linear, non-scrolling layout. The click listener is
        // attached to this same builder afterwards.
        RecyclerBuild<StoreDetailExtendVo.ProductList> build = new RecyclerBuild<>(recyclerView)
                .bindAdapter(menuAdapter, true)
                .setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1, -1, false)
                .setLinearLayouNoScroll();
        // The click handler reads items from result by position. It relies on the adapter holding
        // this same list in the same order.
        menuAdapter.addAll(result);
        build.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Items with a null or empty product id are ignored. A tap on them records no
                // event and opens nothing.
                if (!AbStringUtils.isNullOrEmpty(result.get(position).getProductId())) {
                    // Records the event on the tapped row's view, with the product id as data id
                    // and no link or page id.
                    setPreAnalysisData(vh.itemView, "store_menu_list", null, result.get(position).getProductId(), null);

                    // Opens the menu detail screen with store, product and category ids as longs.
                    ARouter.getInstance()
                            .build("/mall/goods/menu")
                            .withLong("store_id", Long.valueOf(storeId))
                            .withLong("goods_id", ParseUtil.parseLong(result.get(position).getProductId()))
                            .withLong("cate_id", Long.valueOf(industryId)).navigation();
                }
            }
        });

        // Example: total "8" gives 8 > 6, so the label reads "共8个" and is tappable. Total "6"
        // hides it.
        if (ParseUtil.parseInt(total) > 6) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("共" + total + "个");
            tv_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label opens the same menu screen as tapping the first item, so result
                    // must hold at least one element. An empty first product id makes the tap do
                    // nothing.
                    if (!AbStringUtils.isNullOrEmpty(result.get(0).getProductId())) {
                        setPreAnalysisData(v, "store_menu_list", null, result.get(0).getProductId(), null);

                        ARouter.getInstance()
                                .build("/mall/goods/menu")
                                .withLong("store_id", Long.valueOf(storeId))
                                .withLong("goods_id", ParseUtil.parseLong(result.get(0).getProductId()))
                                .withLong("cate_id", Long.valueOf(industryId)).navigation();
                    }
                }
            });
        } else {
            // No listener is attached in this branch; only the visible branch sets one.
            tv_num.setVisibility(View.GONE);
        }
    }

    /**
     * Album case section. albumViewType 1 gives a single-column list with a count threshold of 3;
     * any other value gives a two-column grid with a threshold of 4. cateId is forwarded as the
     * "type" extra of the full album list.
     */
    public void addCaseModule(final Context context, ViewGroup viewGroup, final List<StoreDetailExtendVo.AlbumPageData> list, final String storeId, String total
            , final int albumViewType, final String industryId, final int cateId, String title) {
        final View view = View.inflate(context, R.layout.mall_view_case_child, null);
        viewGroup.addView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setFocusable(false);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(AbStringUtils.nullOrString(title));

        tv_num.setText("共" + total + "个");

        // The label text is set whether or not it is shown. Only the threshold check below decides
        // visibility.
        tv_num.setText("共" + total + "个");
        // Example: albumViewType 2 with total "4" gives typeCount 4. Since 4 > 4 is false, the
        // label is hidden; total "5" shows it.
        int typeCount = albumViewType == 1 ? 3 : 4;
        if (ParseUtil.parseInt(total) > typeCount) {
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_num.setVisibility(View.GONE);
        }

        final CaseAdapter caseAdapter = new CaseAdapter(context, industryId, albumViewType);
        RecyclerBuild<StoreDetailExtendVo.AlbumPageData> build;
        if (albumViewType == 1) {
            build = new RecyclerBuild<>(recyclerView)
                    .bindAdapter(caseAdapter, true)
                    .setLinerLayout(true)
                    .setLinearLayouNoScroll();
            // List mode pads 15 on each side with no bottom padding. The grid branch below adds 6
            // at the bottom as well.
            recyclerView.setPadding(AbDisplayUtil.dip2px(15), 0, AbDisplayUtil.dip2px(15), 0);
        } else {
            build = new RecyclerBuild<>(recyclerView)
                    .bindAdapter(caseAdapter, true)
                    .setGridLayoutNoScroll(2);
            recyclerView.setPadding(AbDisplayUtil.dip2px(15), 0, AbDisplayUtil.dip2px(15), AbDisplayUtil.dip2px(6));
        }
        // The click handler reads items back through caseAdapter.getItem rather than from list.
        caseAdapter.addAll(list);
        build.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                if (!AbStringUtils.isNullOrEmpty(caseAdapter.getItem(position).getAlbumId())) {
                    // The event is tied to the whole section view, not the tapped row, with the
                    // album id as data id.
                    setPreAnalysisData(view, "store_album_list", null, caseAdapter.getItem(position).getAlbumId(), null);

                    // Album detail receives string extras in a Bundle through JHRoute, whereas the
                    // menu section uses ARouter with long extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("album_id", caseAdapter.getItem(position).getAlbumId());
                    bundle.putString("store_id", storeId);
                    JHRoute.start("/mall/album/AlbumDetailsActivity", bundle);
                }
            }
        });
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a store id, a tap on the label does nothing, not even the analytics
                // event.
                if (!AbStringUtils.isNullOrEmpty(storeId)) {
                    setPreAnalysisData(v, "store_all_album", null, null, null);

                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", industryId);
                    bundle.putString("store_id", storeId);
                    // The int cateId becomes a string by concatenation; for example, 3 becomes
                    // "3".
                    bundle.putString("type", "" + cateId);
                    JHRoute.start("/mall/album/view/activity/AlbumCaseActivity", bundle);
                }
            }
        });
    }

    /**
     * Comment section: shows the average score as stars and as text, optional tag chips, and the
     * supplied remarks. Every route goes to the comment list by store id or to a comment detail by
     * remark id. Unlike the other sections, the view is added to viewGroup only at the end, after
     * all setup.
     */
    public void addCommentModule(Context context, ViewGroup viewGroup, final StoreDetailExtendVo.RemarkModuleBean result, final String storeId, String title) {
        View view = View.inflate(context, R.layout.mall_view_comment_child, null);
        StarBar star_bar = (StarBar) view.findViewById(R.id.store_star_bar);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_store_score = (TextView) view.findViewById(R.id.tv_store_score);
        TagFlowLayout comment_flow_layout = (TagFlowLayout) view.findViewById(R.id.comment_flow_layout);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(AbStringUtils.nullOrString(title));

        recyclerView.setPadding(0, 0, 0, 0);
        // The same check guards the star value and the score text. An empty average leaves both at
        // their layout defaults.
        if (!AbStringUtils.isNullOrEmpty(result.getScoreAvg())) {
            star_bar.setStarMark(ParseUtil.parseFloat(result.getScoreAvg()));
        }
        if (!AbStringUtils.isNullOrEmpty(result.getScoreAvg())) {
            tv_store_score.setText(result.getScoreAvg());
        }
        // The stars are display-only; touches do not change the shown score.
        star_bar.setTouchable(false);

        // 评论标签
        if (AbPreconditions.checkNotEmptyList(result.getRemarkStatusList())) {
            // Chips are shown only when remarkStatusList is non-empty. Otherwise the flow layout
            // is hidden and never gets an adapter or listener.
            comment_flow_layout.setVisibility(View.VISIBLE);
            CommentFiltrateAdapter commentFiltrateAdapter = new CommentFiltrateAdapter(result.getRemarkStatusList(), comment_flow_layout, context);
            comment_flow_layout.setAdapter(commentFiltrateAdapter);
            comment_flow_layout.setMaxSelectCount(0);
            comment_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Opens the comment list filtered by the tapped tag's val. Here the event is
                    // recorded after navigation, the reverse of most sections, with that val as
                    // data id and page id "mall_store_evaluation".
                    ARouter.getInstance().build("/list/commentcommentstoreviewimpl")
                            .withString("store_id", storeId)
                            .withString("label", result.getRemarkStatusList().get(position).getVal())
                            .navigation();
                    setPreAnalysisData(view, "store_comment_tag", null, result.getRemarkStatusList().get(position).getVal(), "mall_store_evaluation");
                    return false;
                }
            });
        } else {
            comment_flow_layout.setVisibility(View.GONE);
        }

        // 所有评论
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This count label is never hidden and never given a count here. It always opens
                // the list with label "all".
                setPreAnalysisData(view, "store_comment_list", null, null, "mall_store_evaluation");

                ARouter.getInstance().build("/list/commentcommentstoreviewimpl")
                        .withString("store_id", storeId)
                        .withString("label", "all")
                        .navigation();
            }
        });

        // The adapter is created even when there are no remarks. It is bound only when remarkList
        // is non-empty, so an empty list leaves the RecyclerView without an adapter.
        final StoreCommentAdapter adapter = new StoreCommentAdapter(context, storeId);
        if (AbPreconditions.checkNotEmptyList(result.getRemarkList())) {
            RecyclerBuild<StoreDetailExtendVo.RemarkListBean> build = new RecyclerBuild<>(recyclerView)
                    .bindAdapter(adapter, true)
                    .setLinearLayouNoScroll()
                    .setItemSpaceWithMargin(true, true, -1, -1, -1, -1, false);
            adapter.addAll(result.getRemarkList());

            build.setOnItemClickLis((hf, vh, position) -> {
                // At tap time, re-checks the list, the tapped element and its remark id. If any is
                // missing, the tap does nothing.
                if (AbPreconditions.checkNotEmptyList(result.getRemarkList()) && result.getRemarkList().get(position) != null && !AbStringUtils.isNullOrEmpty(result.getRemarkList().get(position).getRemarkId())) {
                    ARouter.getInstance().build("/detail/commentdetailviewimpl")
                            .withString("remark_id", result.getRemarkList().get(position).getRemarkId())
                            .navigation();
                    // Here view is the whole comment section inflated above, so the event is tied
                    // to the section rather than the tapped row.
                    setPreAnalysisData(view, "store_comment_list", null, result.getRemarkList().get(position).getRemarkId(), "mall_store_evaluation");
                }
            });
        }

        // Appended last, after every child is configured.
        viewGroup.addView(view);
    }

    /**
     * Merchant introduction section: description text, an optional image strip, and a
     * whole-section tap. The tap opens the store introduction screen with store id, industry
     * category id and hotspot link.
     */
    public void addMerchantModule(final JHBaseActivity context, ViewGroup viewGroup, StoreDetailExtendVo.Introduce introduce, final String title, final String storeId, final String industryId, final String hotspotLink) {
        View view = View.inflate(context, R.layout.mall_view_merchant_introduce_child, null);
        viewGroup.addView(view);

        TextView merchant_introduce_content = (TextView) view.findViewById(R.id.merchant_introduce_content);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // introduce must be non-null. Only its description and pic ids are read.
        merchant_introduce_content.setText(AbStringUtils.nullOrString(introduce.getDescribe()));
        tv_title.setText(AbStringUtils.nullOrString(title));

        RecyclerView imgRecyclerView = (RecyclerView) view.findViewById(R.id.merchant_introduce_recycler_view);
        StoreIntroduceImgAdapter storeIntroducImgeAdapter = new StoreIntroduceImgAdapter(context);
        // The image strip is configured only when picIds is non-empty. Otherwise its RecyclerView
        // is left as inflated.
        if (AbPreconditions.checkNotEmptyList(introduce.getPicIds())) {
            RecyclerBuild<String> build = new RecyclerBuild<>(imgRecyclerView)
                    .bindAdapter(storeIntroducImgeAdapter, true)
                    .setLinerLayout(false);
            storeIntroducImgeAdapter.addAll(introduce.getPicIds());
            // Tapping an image opens the same introduction screen as tapping the section, but
            // records no analytics event.
            build.setOnItemClickLis((adapter, vh, position) -> ARouter.getInstance().build("/mall/store/commonstore/StoreIntroduceActivity")
                    .withString("store_id", storeId)
                    .withString("industryCateId", industryId)
                    .withString("hotspotLink", hotspotLink).navigation());
        }

        // The listener sits on the root view. Taps anywhere in the section that no child handles
        // open the introduction screen with the "store_introduce" event.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPreAnalysisData(view, "store_introduce", null, null, null);

                ARouter.getInstance().build("/mall/store/commonstore/StoreIntroduceActivity")
                        .withString("store_id", storeId)
                        .withString("industryCateId", industryId)
                        .withString("hotspotLink", hotspotLink)
                        .navigation();
            }
        });
    }

    /**
     * Product series section: type 1 shows a two-column grid, and any other type shows a vertical
     * list. Type 2 lowers the count threshold to 3 and sends cate_type 138 to the full list. Item
     * taps open goods detail by the tapped product id.
     */
    public void addSeriesModule(final Context context, ViewGroup viewGroup, final List<StoreDetailExtendVo.ProductList> list, final String storeId, String totalCount, final String cateId, final int type, String title) {
        final View view = View.inflate(context, R.layout.mall_view_photo_child, null);
        viewGroup.addView(view);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(AbStringUtils.nullOrString(title));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_num.setText("共" + totalCount + "个");

        // Example: type 2 with totalCount "4" gives 4 > 3, so the label shows. Type 1 with "4"
        // gives 4 > 4, which is false, so the label is hidden.
        int typeCount = type == 2 ? 3 : 4;
        if (ParseUtil.parseInt(totalCount) > typeCount) {
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_num.setVisibility(View.GONE);
        }

        final SeriesAdapter seriesAdapter = new SeriesAdapter(context, cateId, type);
        RecyclerBuild<StoreDetailExtendVo.ProductList> build;
        if (type == 1) {
            // Adds 15 to whatever padding the layout already has on the left, right and bottom,
            // instead of replacing it as the other sections do.
            recyclerView.setPadding(recyclerView.getPaddingLeft() + AbDisplayUtil.dip2px(15),
                    recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight() + AbDisplayUtil.dip2px(15),
                    recyclerView.getPaddingBottom() + AbDisplayUtil.dip2px(15));
            // Two-column grid, with -1 and a dip2px value of 5 passed as item spacing.
            build = new RecyclerBuild<>(recyclerView)
                    .setGridLayout(2)
                    .bindAdapter(seriesAdapter, true).setItemSpace(-1, AbDisplayUtil.dip2px(5))
                    .setGridLayoutNoScroll(2);
        } else {
            // Type 2, and every type other than 1, uses this vertical list.
            build = new RecyclerBuild<>(recyclerView)
                    .bindAdapter(seriesAdapter, true)
                    .setLinerLayout(true)
                    .setLinearLayouNoScroll();
        }

        seriesAdapter.addAll(list);
        build.setOnItemClickLis((adapter, vh, position) -> {
            // The event is tied to the whole section, with the tapped product id as data id.
            // JHRoute then receives that id parsed to a long.
            setPreAnalysisData(view, "store_all_product", null, seriesAdapter.getItem(position).getProductId(), null);

            JHRoute.start("/mall/goods/detail", "goods_id", ParseUtil.parseLong(seriesAdapter.getItem(position).getProductId()));
        });
        tv_num.setOnClickListener(v -> {
            setPreAnalysisData(view, "store_all_product", null, null, null);

            // Opens the full product list scoped to this store and category. Long.valueOf needs
            // storeId and cateId to be decimal strings. cate_type is 138 for type 2 and 0
            // otherwise.
            ARouter.getInstance()
                    .build("/mall/goods/newGoodsList")
                    .withBoolean("is_from_store", true)
                    .withLong("store_id", Long.valueOf(storeId))
                    .withLong("product_cate_id", Long.valueOf(cateId))
                    .withInt("cate_type", type == 2 ? 138 : 0)
                    .navigation();
        });
    }

    /**
     * Banquet hall section: a vertical hall list, an optional tag strip, and a count label shown
     * when total is above 3. The title is shown and is also forwarded as hall_title to the hall
     * list screen.
     */
    public void addHallModule(Context context, ViewGroup viewGroup, final List<StoreDetailExtendVo.ProductList> result, final String storeId, String total, final String industryId, String title, final List<StoreDetailExtendVo.TagList> tagList) {
        View view = View.inflate(context, R.layout.mall_view_banquet_hall, null);
        viewGroup.addView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        RecyclerView recyclerViewTag = (RecyclerView) view.findViewById(R.id.recycler_view_tag);
        recyclerView.setFocusable(false);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);

        // Text is written only when the label is shown. For example, total "5" shows "共5个", while
        // total "3" hides the label and leaves its layout text.
        if (ParseUtil.parseInt(total) > 3) {
            tv_num.setText("共" + total + "个");
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_num.setVisibility(View.GONE);
        }

        BanquetAdapter banquetAdapter = new BanquetAdapter(context, industryId);

        RecyclerBuild<StoreDetailExtendVo.ProductList> build = new RecyclerBuild<>(recyclerView)
                .bindAdapter(banquetAdapter, true)
                .setLinerLayout(true)
                .setLinearLayouNoScroll();
        banquetAdapter.addAll(result);
        build.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // A null list or a null product id skips the tap. The id goes through
                // Long.valueOf, so it must be a decimal string. The event's data id is that number
                // turned back into a string, so "007" is sent as "7".
                if (result != null && result.get(position).getProductId() != null) {
                    Long goodsId = Long.valueOf(result.get(position).getProductId());
                    setPreAnalysisData(vh.itemView, "store_hall_list", null, goodsId.toString(), null);

                    ARouter.getInstance().build("/mall/goods/detail")
                            .withLong("goods_id", goodsId)
                            .navigation();
                }
            }
        });

        // The tag builder is created even without tags. Only the non-empty case fills it, shows
        // the strip and attaches a listener.
        StoreHallFilterAdapter storeHallFilterAdapter = new StoreHallFilterAdapter(context);
        RecyclerBuild<StoreDetailExtendVo.TagList> buildTag = new RecyclerBuild<>(recyclerViewTag)
                .bindAdapter(storeHallFilterAdapter, true)
                .setLinerLayout(false);
        if (AbPreconditions.checkNotEmptyList(tagList)) {
            storeHallFilterAdapter.addAll(tagList);
            recyclerViewTag.setVisibility(View.VISIBLE);

            buildTag.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {

                    // A tag tap opens the hall list with that tag as hall_type. The count label
                    // below opens the same list without hall_type. Here storeId goes through
                    // ParseUtil.parseLong rather than Long.valueOf.
                    setPreAnalysisData(vh.itemView, "store_hall_tag", null, tagList.get(position).getTag(), null);

                    ARouter.getInstance().build("/mall/goods/hall_list")
                            .withLong("store_id", ParseUtil.parseLong(storeId))
                            .withString("industryId", industryId)
                            .withString("hall_title", title)
                            .withString("hall_type", tagList.get(position).getTag())
                            .navigation();
                }
            });
        } else {
            recyclerViewTag.setVisibility(View.GONE);
        }

        tv_num.setOnClickListener((v) -> {
            setPreAnalysisData(v, "store_all_hall", null, null, null);

            ARouter.getInstance().build("/mall/goods/hall_list")
                    .withLong("store_id", ParseUtil.parseLong(storeId))
                    .withString("industryId", industryId)
                    .withString("hall_title", title)
                    .navigation();
        });
    }

    /**
     * Cooperating-store section: a vertical list whose taps open the store detail screen. It has
     * no count label or see-all action, because tv_num is always hidden.
     */
    public void addCooperationWeddingView(Context context, ViewGroup viewGroup, String title, List<StoreDetailExtendVo.Cooperation> list) {
        View view = View.inflate(context, R.layout.mall_view_photo_child, null);
        viewGroup.addView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setPadding(AbDisplayUtil.dip2px(20), 0, AbDisplayUtil.dip2px(20), 0);
        recyclerView.setFocusable(false);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_num.setVisibility(View.GONE);

        CooperationWeddingAdapter weddingAdapter = new CooperationWeddingAdapter(context);
        // The listener is attached inside the builder chain, and items are added only after that,
        // at the end.
        new RecyclerBuild<StoreDetailExtendVo.Cooperation>(recyclerView)
                .bindAdapter(weddingAdapter, true)
                .setLinerLayout(true)
                .setLinearLayouNoScroll()
                .setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                        // store_id goes through nullOrString before navigation, while the event
                        // gets the raw store id. The event is recorded after navigation, with page
                        // id "mall_store_teamwork".
                        ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                                .withString("store_id", AbStringUtils.nullOrString(weddingAdapter.getItem(position).getStoreId()))
                                .navigation();

                        setPreAnalysisData(vh.itemView, "store_coop_wedding_list", null, weddingAdapter.getItem(position).getStoreId(), "mall_store_teamwork");
                    }
                });
        weddingAdapter.addAll(list);
    }

    /**
     * Guess-like store section: lists stores through ChannelStoreListAdapter. A tap opens a store
     * detail screen, and which screen depends on industryId.
     */
    public void addGuessLikeView(Context context, ViewGroup viewGroup, final List<StoreListVo.StoreList> result, final String industryId, String title) {
        View view = View.inflate(context, R.layout.mall_view_series_child, null);
        viewGroup.addView(view);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(AbStringUtils.nullOrString(title));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.photo_recycler_view);
        recyclerView.setPadding(0, 0, 0, 0);
        // The 2 and the parsed industryId are handed to the adapter as given.
        ChannelStoreListAdapter adapter = new ChannelStoreListAdapter(context, 2, ParseUtil.parseLong(industryId));
        // Location permission state is passed to the adapter only when context is an Activity.
        // Otherwise the adapter keeps whatever state it starts with.
        if(context instanceof Activity){
            adapter.setLocationPermissonState(AbRxPermission.isGranted((Activity) context, "android.permission.ACCESS_FINE_LOCATION"));
        }
        RecyclerBuild<StoreListVo.StoreList> build = new RecyclerBuild<>(recyclerView)
                .bindAdapter(adapter, true)
                .setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1)
                .setLinearLayouNoScroll();
        adapter.addAll(result);
        build.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // The event is recorded before the screen is chosen, on the tapped row, with the
                // store id as data id.
                setPreAnalysisData(vh.itemView, "store_guess_like_list", null, result.get(position).getStoreId(), null);

                // industryId must be non-null here. Only the exact string "2071" selects the
                // travel store screen, which takes store_id as a long, so that store id must be a
                // decimal string. Every other industry opens the hotel detail screen with the id
                // as a string.
                if (industryId.equals("2071")) {
                    ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                            .withLong("store_id", Long.valueOf(result.get(position).getStoreId()))
                            .navigation();
                } else {
                    ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                            .withString("store_id", result.get(position).getStoreId())
                            .navigation();
                }

            }
        });
    }

    /**
     * Store news headline: content text, an optional cover image with a video badge, and a tap
     * that opens data's link through CiwHelper.
     */
    public void addStoreDynamic(Context context, ViewGroup viewGroup, StoreDetailExtendVo.StoreNews data) {
        View view = View.inflate(context, R.layout.mall_includ_store_headline_layout, null);
        viewGroup.addView(view);
        TextView tv_headline_title = (TextView) view.findViewById(R.id.tv_headline_title);
        SimpleDraweeView sdv_headline_image = (SimpleDraweeView) view.findViewById(R.id.sdv_headline_image);
        ImageView iv_video_icon = (ImageView) view.findViewById(R.id.iv_video_icon);
        RelativeLayout rl_headline_image_layout = view.findViewById(R.id.rl_headline_image_layout);
        LinearLayout ll_dynamic_container = view.findViewById(R.id.ll_dynamic_container);
        tv_headline_title.setText(data.getContent());

        // Without an image URL, the whole image block, badge included, is hidden. hasVideo
        // therefore matters only when an image exists.
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            rl_headline_image_layout.setVisibility(View.VISIBLE);
            // Fresco loads the URL with crop rule RULE_180 and shows the service_cl_eeeeee colour
            // until the image arrives.
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(sdv_headline_image)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setUrl(data.getImgUrl(), ImgCropRuleEnum.RULE_180)
                    .builder();
            // Only a hasVideo value of exactly 1 shows the badge; 0 or any other value hides it.
            if (data.getHasVideo() == 1) {
                iv_video_icon.setVisibility(View.VISIBLE);
            } else {
                iv_video_icon.setVisibility(View.GONE);
            }
        } else {
            rl_headline_image_layout.setVisibility(View.GONE);
        }

        // The tap target is ll_dynamic_container, not the root view, so taps elsewhere in the
        // section do nothing.
        ll_dynamic_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link makes the tap do nothing. context must be a JHBaseActivity,
                // because it is cast to one before the link opens.
                if (!AbStringUtils.isNullOrEmpty(data.getLink())) {
                    setPreAnalysisData(v, "store_dynamic", data.getLink(), null, "mall_store_news");

                    CiwHelper.startActivity(((JHBaseActivity) context), data.getLink());
                }
            }
        });

    }

    /**
     * Wraps link and dataId in an ActionAppDataVo and passes it to AnalysisUtils with the view,
     * event name and page id. Callers pass null for whatever does not apply. For example, the news
     * section sends a link and no data id, while list sections send a data id and no link.
     */
    private void setPreAnalysisData(View itemView, String eventName, String link, String dataId, String pageId) {
        ActionAppDataVo preAnalysisDataVo = new ActionAppDataVo();
        preAnalysisDataVo.setLink(link);
        preAnalysisDataVo.setDataId(dataId);
        AnalysisUtils.getInstance().setPreAnalysisData(itemView, eventName,pageId, preAnalysisDataVo);
    }
}
