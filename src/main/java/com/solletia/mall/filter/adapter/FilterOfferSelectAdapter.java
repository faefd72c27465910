/*
 * Shows discount options as selectable tiles and records the chosen ones as a list of discount
 * type ids, which getDiscountTypes exposes through FilterCommonAdapter. Only the first six options
 * show until setShowMore(true) expands the list; reset clears the choices and collapses it again.
 * Each tap logs a filter_discount event, then either replaces the choice or toggles it depending
 * on selectedType. Every change redraws all rows so their selected states follow the list. Tile
 * and text colours come from resource ids that the setters can replace before binding.
 */
package com.solletia.mall.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.FilterDiscountVo;
import com.solletia.mall.filter.vo.FilterPropertyVo;

import java.util.ArrayList;
import java.util.List;

public class FilterOfferSelectAdapter extends CommonRecyclerViewAdapter<FilterDiscountVo.FilterDiscountValueVo> implements FilterCommonAdapter {
    // 1 selects a single item; any other value allows several
    private int selectedType = 2;
    /**
     * Governs getItemCount; both setShowMore and reset redraw so a change in row count takes
     * effect.
     */
    private boolean isShowMore = false;

    /**
     * Holds discount types, not positions, so the selection is unaffected when the list collapses
     * or expands.
     */
    private List<Integer> discountType = new ArrayList<>();
    private String mId;
    private String mTitle;

    //设置默认背景选中
    private int defTextBg = R.drawable.mall_bg_filter_item_tab_red_selector;
    private int defTitleColor = R.color.mall_selector_filter_text_color_red;
    private int defSubTitleColor = R.color.mall_selector_filter_text_color_red_sub_title;

    public void setDefTextBg(int defTextBg) {
        this.defTextBg = defTextBg;
    }

    public void setDefTitleColor(int defTitleColor) {
        this.defTitleColor = defTitleColor;
    }

    public void setDefSubTitleColor(int defSubTitleColor) {
        this.defSubTitleColor = defSubTitleColor;
    }

    private int mPropertyType;

    public FilterOfferSelectAdapter(Context context) {
        super(context, R.layout.mall_filter_tab_offer_item_layout);
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public void reset() {
        discountType.clear();
        isShowMore = false;
        notifyDataSetChanged();
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (isShowMore) {
            return mDatas.size();
        } else {
                // With ten options and isShowMore false this returns 6; with four options it
                // returns 4.
                return (mDatas.size() <= 6) ?  mDatas.size() : 6;
        }
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final FilterDiscountVo.FilterDiscountValueVo filterDiscountValueVo, int position) {
        if (filterDiscountValueVo == null) {
            return;
        }

        final LinearLayout lyLayout = holder.getView(R.id.li_root);
        TextView tvTitle = holder.getView(R.id.tv_offer_title);
        TextView tvSubTitle = holder.getView(R.id.tv_offer_sub_title);
        // A null or empty name or description hides its view, so a tile can show a single line.
        if (TextUtils.isEmpty(filterDiscountValueVo.getName())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(filterDiscountValueVo.getName());
        }

        if (TextUtils.isEmpty(filterDiscountValueVo.getDiscountDesc())) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(filterDiscountValueVo.getDiscountDesc());
        }

        // Colours are reloaded from the current resource ids on every bind, so a setter call shows
        // up at the next redraw.
        tvTitle.setTextColor(mContext.getResources().getColorStateList(defTitleColor));
        tvSubTitle.setTextColor(mContext.getResources().getColorStateList(defSubTitleColor));
        lyLayout.setBackgroundResource(defTextBg);

        // Setting selected on both the title and the root lets the selector backgrounds and text
        // colours switch together.
        tvTitle.setSelected(discountType.contains(filterDiscountValueVo.getDiscountType()));
        lyLayout.setSelected(discountType.contains(filterDiscountValueVo.getDiscountType()));
        lyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionAppDataVo appDataVo = new ActionAppDataVo(null, filterDiscountValueVo.getName());
                AnalysisUtils.getInstance().sendEventWithoutView("filter_discount", null, "tap", null, null, appDataVo);
                // In single mode, retapping the chosen tile keeps it selected, since the list is
                // cleared and the same id added back.
                if (selectedType == 1) {
                    discountType.clear();
                    discountType.add(filterDiscountValueVo.getDiscountType());
                    notifyDataSetChanged();
                } else {
                    if (discountType.contains(filterDiscountValueVo.getDiscountType())) {
                        // Wrapping in Integer makes List.remove drop the matching value instead of
                        // treating the number as an index.
                        discountType.remove(Integer.valueOf(filterDiscountValueVo.getDiscountType()));
                    } else {
                        discountType.add(filterDiscountValueVo.getDiscountType());
                    }
                    notifyDataSetChanged();
                }


            }
        });
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public List<Integer> getDiscountTypes() {
        // Returns the live list, so later taps and reset change what a caller already holds.
        return discountType;
    }

    @Override
    public int getPropertyType() {
        return mPropertyType;
    }

    public void setPropertyType(int propertyType) {
        this.mPropertyType = propertyType;
    }

    @Override
    public List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> getSelectOptions() {
        return null;
    }
}
