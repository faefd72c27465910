/*
 * Shows discount offer cards, each with a title and a description, for one filter group. The picks
 * are kept as a list of discount type numbers, which FilterCommonAdapter callers read through
 * getDiscountTypes. Selection is matched by discount type rather than by item, so offers sharing a
 * type select and deselect together. A selected type of 1 makes a tap replace the picks; any other
 * value toggles the tapped type. Until setShowMore(true) is called, at most eight cards are shown,
 * and reset empties the picks and collapses the list.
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

public class NewFilterOfferSelectAdapter extends CommonRecyclerViewAdapter<FilterDiscountVo.FilterDiscountValueVo> implements
        FilterCommonAdapter {

    /**
     * Only 1 gives single-select; every other value behaves as multi-select.
     */
    private int selectedType = 2;   //1：单选 2：多选
    private String mTitle;  //属性名称
    private String mId;     //属性id
    private int mPropertyType;

    private boolean isShowMore = false;
    /**
     * Discount types of the picked offers, boxed as Integer; getDiscountTypes returns this same
     * list.
     */
    private List<Integer> discountType = new ArrayList<>();

    private int defTextBg = R.drawable.mall_bg_filter_item_tab_red_selector;
    private int defTitleColor = R.color.mall_selector_filter_text_color_red;
    private int defSubTitleColor = R.color.mall_selector_filter_text_color_red_sub_title;

    public NewFilterOfferSelectAdapter(Context context) {
        super(context, R.layout.mall_new_filter_tab_offer_item_layout);
    }

    public void setDefTextBg(int defTextBg) {
        this.defTextBg = defTextBg;
    }

    public void setDefTitleColor(int defTitleColor) {
        this.defTitleColor = defTitleColor;
    }

    public void setDefSubTitleColor(int defSubTitleColor) {
        this.defSubTitleColor = defSubTitleColor;
    }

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

    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (isShowMore) {
            return mDatas.size();
        } else {
            // Example: 12 offers show 8 collapsed and 12 expanded; 5 offers show 5 either way.
            return mDatas.size() <= 8 ? mDatas.size() : 8;
        }
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final FilterDiscountVo.FilterDiscountValueVo filterDiscountValueVo, int position) {
        if (filterDiscountValueVo == null) {
            return;
        }
        final LinearLayout layout = (LinearLayout) holder.getView(R.id.li_root);
        final TextView offerTitle = (TextView) holder.getView(R.id.tv_offer_title);
        final TextView subOffer = (TextView) holder.getView(R.id.tv_offer_sub_title);

        // Visibility is set in both branches because recycled rows may carry the other state; an
        // empty name or description hides its line.
        if (TextUtils.isEmpty(filterDiscountValueVo.getName())) {
            offerTitle.setVisibility(View.GONE);
        } else {
            offerTitle.setVisibility(View.VISIBLE);
            offerTitle.setText(filterDiscountValueVo.getName());
        }

        if (TextUtils.isEmpty(filterDiscountValueVo.getDiscountDesc())) {
            subOffer.setVisibility(View.GONE);
        } else {
            subOffer.setVisibility(View.VISIBLE);
            subOffer.setText(filterDiscountValueVo.getDiscountDesc());
        }

        offerTitle.setTextColor(mContext.getResources().getColorStateList(defTitleColor));
        subOffer.setTextColor(mContext.getResources().getColorStateList(defSubTitleColor));
        layout.setBackgroundResource(defTextBg);
        // Both the title and the root card are flagged, so each one's state-based resource
        // reflects the pick.
        offerTitle.setSelected(discountType.contains(filterDiscountValueVo.getDiscountType()));
        layout.setSelected(discountType.contains(filterDiscountValueVo.getDiscountType()));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionAppDataVo actionAppDataVo =
                        new ActionAppDataVo(null, filterDiscountValueVo.getName());
                // Logged before the selection changes and on every tap, including taps that
                // deselect.
                AnalysisUtils.getInstance().sendEventWithoutView("filter_discount", null,
                        "tap", null, null, actionAppDataVo);

                if (selectedType == 1) { //单选
                    // Clearing first keeps one pick; tapping the current pick leaves it selected.
                    discountType.clear();
                    discountType.add(filterDiscountValueVo.getDiscountType());
                    notifyDataSetChanged();
                } else {
                    if (discountType.contains(filterDiscountValueVo.getDiscountType())) {
                        // Integer.valueOf makes this List.remove(Object), which removes the
                        // matching type rather than treating it as an index.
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
    public List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> getSelectOptions() {
        // Offers are tracked by type only, so this adapter returns null for option picks.
        return null;
    }

    @Override
    public List<Integer> getDiscountTypes() {
        // Returns the live list, so later taps and reset change what the caller holds.
        return discountType;
    }

    @Override
    public int getPropertyType() {
        return mPropertyType;
    }

    public void setPropertyType(int propertyType) {
        this.mPropertyType = propertyType;
    }
}
