/*
 * Binds navigation cells, each showing a top entry and, only when both its image URL and title are
 * present, a bottom entry. Cell width and margins are rebuilt on every bind, so only the first
 * cell gets a leading margin. A tap on any entry's image or title goes through jumpToPage, which
 * records a "cms" analytics event tagged with the block name and then opens that entry's link. The
 * text color string and block name given to the constructor are shared by all cells.
 */
package com.solletia.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.vo.HomeNavigatorVo;

import java.util.HashMap;

/**
 * FileName: HomeNavigatorAdapter
 *
 */
public class HomeNavigatorAdapter extends CommonRecyclerViewAdapter<HomeNavigatorVo> {

    /**
     * Color string for both titles, parsed with Color.parseColor on each bind; a string it cannot
     * parse makes that call throw IllegalArgumentException.
     */
    private String mTextColor;
    private String mBlockName;

    public HomeNavigatorAdapter(Context context, String textColor, String blockName) {
        super(context, R.layout.item_home_navigator);
        this.mTextColor = textColor;
        this.mBlockName = blockName;
    }

    @Override
    protected void convert(ViewRecycleHolder viewHolder, final HomeNavigatorVo homeNavigatorVo, final int position) {

        // Five cells span getDisplayWidth(120): if that returned 960, each cell is 960 / 5 = 192
        // px, and integer division drops any remainder.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AbDisplayUtil.getDisplayWidth(120) / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = AbDisplayUtil.dip2px(20);

        // Only the first cell gets a 20dp leading margin, so the row starts indented while the
        // cells are spaced by their 20dp right margins.
        if (position == 0) {
            params.leftMargin = AbDisplayUtil.dip2px(20);
        } else {
            params.leftMargin = 0;
        }

        viewHolder.getView(R.id.ll_nav).setLayoutParams(params);

        FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) viewHolder.getView(R.id.sdv_image_top))
                .setUrl(homeNavigatorVo.getImgUrlTop(), null)
                .builder();
        viewHolder.setText(R.id.tv_nav_name_top, homeNavigatorVo.getTitleTop());
        viewHolder.setTextColor(R.id.tv_nav_name_top, Color.parseColor(mTextColor));

        // The bottom entry shows only when both its image URL and title are non-empty; if either
        // is missing, both views are hidden. Visibility is set in both branches so a reused holder
        // does not keep the previous item's state.
        if (AbStringUtils.isNullOrEmpty(homeNavigatorVo.getImgUrlBottom()) || AbStringUtils.isNullOrEmpty(homeNavigatorVo.getTitleBottom())) {
            viewHolder.setVisible(R.id.sdv_image_bottom, false);
            viewHolder.setVisible(R.id.tv_nav_name_bottom, false);
        } else {
            viewHolder.setVisible(R.id.sdv_image_bottom, true);
            viewHolder.setVisible(R.id.tv_nav_name_bottom, true);
            FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) viewHolder.getView(R.id.sdv_image_bottom))
                    .setUrl(homeNavigatorVo.getImgUrlBottom(), null)
                    .builder();
            viewHolder.setText(R.id.tv_nav_name_bottom, homeNavigatorVo.getTitleBottom());
            viewHolder.setTextColor(R.id.tv_nav_name_bottom, Color.parseColor(mTextColor));
        }

        // An entry's image and title share the same handler arguments, so a tap on either sends
        // the same event and opens the same link.
        viewHolder.setOnClickListener(R.id.sdv_image_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToPage(v, homeNavigatorVo.getLinkTop(), homeNavigatorVo.getTitleTop(), homeNavigatorVo.getLinkTop(), homeNavigatorVo.getPositionIdTop());
            }
        });

        viewHolder.setOnClickListener(R.id.tv_nav_name_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToPage(v, homeNavigatorVo.getLinkTop(), homeNavigatorVo.getTitleTop(), homeNavigatorVo.getLinkTop(), homeNavigatorVo.getPositionIdTop());
            }
        });

        // Bottom listeners are attached even when the bottom views are hidden, and a hidden view
        // receives no taps.
        viewHolder.setOnClickListener(R.id.sdv_image_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToPage(v, homeNavigatorVo.getLinkBottom(), homeNavigatorVo.getTitleBottom(), homeNavigatorVo.getLinkBottom(), homeNavigatorVo.getPositionIdBottom());
            }
        });

        viewHolder.setOnClickListener(R.id.tv_nav_name_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToPage(v, homeNavigatorVo.getLinkBottom(), homeNavigatorVo.getTitleBottom(), homeNavigatorVo.getLinkBottom(), homeNavigatorVo.getPositionIdBottom());
            }
        });
    }

    /**
     * The event's link is taken from linkTop, while navigation uses link; every caller here passes
     * the same value for both. The analytics event is recorded before startActivity is called.
     */
    private void jumpToPage(View v, String link, String title, String linkTop, String positionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("link", linkTop);
        map.put("blockName", mBlockName);
        map.put("itemName", title);
        AnalysisUtils.getInstance().setBuryingPoint(v, "cms", map, positionId);
        CiwHelper.startActivity(link);
    }
}
