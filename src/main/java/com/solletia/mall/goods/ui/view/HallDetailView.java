/*
 * Builds the banquet hall detail view from a HallDetailVo. It inflates one layout and fills in the
 * hall name. The product properties go into a two-column grid that can be folded to its first few
 * items behind a see-more toggle. When there is HTML detail content or at least one album, it
 * fills a pager with one fragment per tab and links it to a MagicIndicator tab strip. The only
 * state kept between calls is isExpanded, which lives on this instance and is flipped by the
 * toggle's click listener.
 */
package com.solletia.mall.goods.ui.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.ViewPagerForScrollView;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.itemdecorator.GridItemDecoration;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.adapter.HallDetailPagerAdapter;
import com.solletia.mall.goods.ui.adapter.HallParameterAdapter;
import com.solletia.mall.goods.ui.fragment.HallAlbumFragment;
import com.solletia.mall.goods.vo.HallDetailVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @desc 宴会厅
 */
public class HallDetailView {
    /**
     * True while the grid shows every property. It is set only in the see-more listener and is not
     * reset when a new view is built, so all views this instance creates share it.
     */
    private boolean isExpanded;

    /**
     * Always returns the inflated root. Whenever tabs are shown, the context must be a
     * BaseActivity, because its fragment manager backs the pager.
     */
    public View getHallDetailView(Context context, final HallDetailVo hallDetailVo) {
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.mall_layout_hall_deatail, null);
        //name
        TextView tvHallName = (TextView) AbViewUtils.findView(viewRoot, R.id.tv_hall_name);
        //parameter
        RelativeLayout rlParameter = (RelativeLayout) AbViewUtils.findView(viewRoot, R.id.rl_parameter);
        RecyclerView rvHallParameter = (RecyclerView) AbViewUtils.findView(viewRoot, R.id.rv_hall_parameter);
        final TextView tvSeeMore = (TextView) AbViewUtils.findView(viewRoot, R.id.tv_see_more);
        //tab
        RelativeLayout rlTab = (RelativeLayout) AbViewUtils.findView(viewRoot, R.id.rl_tab);
        MagicIndicator tabDetail = (MagicIndicator) AbViewUtils.findView(viewRoot, R.id.tab_detail);
        ViewPagerForScrollView vpDetail = (ViewPagerForScrollView) AbViewUtils.findView(viewRoot, R.id.vp_detail);

        // With no data the bare layout is returned, with its views looked up but left untouched.
        if(hallDetailVo == null){
            return viewRoot;
        }

        //宴会厅name
        tvHallName.setText(AbStringUtils.nullOrString(hallDetailVo.getProductTitle()));
        //宴会厅parameter
        if (AbPreconditions.checkNotEmptyList(hallDetailVo.getProductProperty())) {
            rlParameter.setVisibility(View.VISIBLE);

            //设置背景和边框
            rlParameter.setBackground(new AbDrawableUtil(context)
                    .setShape(0)
                    .setStroke(1, R.color.service_cl_e1e1e1)
                    .setCornerRadii(5)
                    .setBackgroundColor(R.color.service_cl_f8f8f8).build());

            final HallParameterAdapter hallParameterAdapter = new HallParameterAdapter(context);

            new RecyclerBuild(rvHallParameter).setGridLayoutNoScroll(2)
                    .setItemSpace(new GridItemDecoration
                            .Builder(context)
                            .setHorizontalSpan(1)
                            .setVerticalSpan(1)
                            .setColorResource(R.color.service_cl_e1e1e1)
                            .setShowLastLine(true)
                            .build())
                    .bindAdapter(hallParameterAdapter, false);

            //每项占用的列数由数据决定
            ((GridLayoutManager) rvHallParameter.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Adapter positions line up with the full list because the adapter only ever
                    // holds the whole list or a prefix from subList(0, n), so index i here is
                    // always the item shown at i.
                    return hallDetailVo.getProductProperty().get(position).getColspan();
                }
            });

            //展示前4个数据项
            int parameterSize = 0;

            // Index of the last property shown while folded; 0 also means that no fold point was
            // found.
            int showMore = 0;

            for (int i = 0; i < hallDetailVo.getProductProperty().size(); i++) {
                parameterSize += hallDetailVo.getProductProperty().get(i).getColspan();
                // Fold points depend on the running colspan total. With colspans 1,2 the loop
                // breaks at i=1 (sum 3), so two items show. With 1,1,1,1,1 the sum reaches 3 at
                // i=2, which is not over 3, and the loop breaks at i=3 with sum 4, so four items
                // show. i=0 never breaks.
                if ((i == 1 && parameterSize >= 3) || (i == 2 && parameterSize > 3) || (i == 3 && parameterSize > 3)) {
                    showMore = i;
                    break;
                }
            }

            // If the fold point is the last item, folding would hide nothing, so everything is
            // shown without the toggle; for example, exactly four colspan-1 items.
            if(showMore != hallDetailVo.getProductProperty().size() - 1){

                // showMore is still 0 when the loop ended without a break, for example with three
                // colspan-1 items (sums 1,2,3), and then the full list is shown.
                if(showMore != 0){

                    tvSeeMore.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(context));

                    tvSeeMore.setVisibility(View.VISIBLE);

                    // Effectively final copy so the click lambda can capture it.
                    final int finalShowMore = showMore;

                    // Starts folded with showMore + 1 items, which is the prefix the span lookup
                    // relies on.
                    hallParameterAdapter.replaceAll(hallDetailVo.getProductProperty().subList(0, showMore + 1));

                    tvSeeMore.setText(context.getResources().getString(R.string.mall_hall_more));

                    AbViewUtils.setOnclickLis(tvSeeMore, v -> {

                        // The analytics call runs on every click, before the folded state flips.
                        AnalysisUtils.getInstance().setPreAnalysisData(v, "parameter", null);

                        // Each click swaps both the adapter contents and the label, between the
                        // folded prefix and the full list.
                        if (isExpanded) {
                            //收起
                            hallParameterAdapter.replaceAll(hallDetailVo.getProductProperty().subList(0, finalShowMore + 1));
                            isExpanded = false;
                            tvSeeMore.setText(context.getResources().getString(R.string.mall_hall_more));
                        } else {
                            //展开
                            hallParameterAdapter.replaceAll(hallDetailVo.getProductProperty());
                            isExpanded = true;
                            tvSeeMore.setText(context.getResources().getString(R.string.mall_goods_fold));
                        }
                    });
                }else{
                    tvSeeMore.setVisibility(View.GONE);
                    hallParameterAdapter.replaceAll(hallDetailVo.getProductProperty());
                }
            }else{
                tvSeeMore.setVisibility(View.GONE);
                hallParameterAdapter.replaceAll(hallDetailVo.getProductProperty());
            }
        } else {
            rlParameter.setVisibility(View.GONE);
        }

        //宴会厅tab
        if (!AbStringUtils.isNull(hallDetailVo.getDetailsContent())
                || AbPreconditions.checkNotEmptyList(hallDetailVo.getAlbums())) {
            // Tabs appear when there is detail text or at least one album. Names and fragments are
            // appended in pairs, so position i means the same tab in both lists.
            rlTab.setVisibility(View.VISIBLE);

            final List<String> tabNameList = new ArrayList<>();
            List<Fragment> tabFragmentList = new ArrayList<>();

            if (!AbStringUtils.isNull(hallDetailVo.getDetailsContent())) {
                ComponentManager componentManager = ComponentManager.getInstance();
                // The detail page comes from a service looked up by its simple class name, which
                // may not be registered; without it there is no page, so no title either.
                if (componentManager.getService(WebviewService.class.getSimpleName()) != null) {
                    // A blank details title falls back to a fixed default label.
                    tabNameList.add(AbStringUtils.isNull(hallDetailVo.getDetailsTitle()) ? "宴会厅展示" : hallDetailVo.getDetailsTitle());
                    WebviewService webviewService = (WebviewService) componentManager.getService(WebviewService.class.getSimpleName());
                    // The HTML tab, when present, always comes first, ahead of the album tabs.
                    tabFragmentList.add(webviewService.loadHtml(webviewService.getCommonFragment(), hallDetailVo.getDetailsContent()));
                }
            }

            if (AbPreconditions.checkNotEmptyList(hallDetailVo.getAlbums())) {
                for (HallDetailVo.HallTabVo tabVo : hallDetailVo.getAlbums()) {
                    tabNameList.add(tabVo.getAreaTitle());
                    // Each album becomes one fragment keyed by product id, store id and the
                    // album's group number.
                    tabFragmentList.add(HallAlbumFragment.newInstance(hallDetailVo.getProductId(), hallDetailVo.getStoreId(), tabVo.getGroupNumber()));
                }
            }

            // The cast throws ClassCastException unless the context is a BaseActivity.
            HallDetailPagerAdapter hallDetailPagerAdapter =
                    new HallDetailPagerAdapter(((BaseActivity) context).getSupportFragmentManager(), tabFragmentList);
            vpDetail.setAdapter(hallDetailPagerAdapter);
            vpDetail.setOffscreenPageLimit(1);

            // Adjust mode is on only for two or three tabs; one tab or more than three turns it
            // off.
            MagicIndicatorUtils.getInstance()
                    .getMagicIndicatorBuilder(context, vpDetail, tabDetail)
                    .setTabTitle(tabNameList).isAdjust(tabFragmentList.size() == 1 ? false : tabFragmentList.size() > 3 ? false : true)
                    .setTextSize(14)
                    .isLvPai(false)
                    .setMagicTabListener(new MagicIndicatorUtils.MagicTabListener() {
                        @Override
                        public void setMagicListener(View magicIndicatorView, int position) {
                            Map<String, String> insideMap = new HashMap<>();
                            insideMap.put("itemIndex", String.valueOf(position));
                            // Guards the title lookup; when the position is out of range, only the
                            // index is reported.
                            if(tabNameList.size() > position){
                                insideMap.put("itemName", tabNameList.get(position));
                            }
                            AnalysisUtils.getInstance().setDirectBuryingPoint("product_detail_tab",
                                    insideMap, "tap");
                        }
                    })
                    .builder();

        } else {
            // With no detail text and no albums, the whole tab area is hidden and no pager adapter
            // is set.
            rlTab.setVisibility(View.GONE);
        }

        return viewRoot;
    }
}
