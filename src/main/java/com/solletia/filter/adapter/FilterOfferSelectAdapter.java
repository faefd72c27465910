/*
 * Grid of discount options that records the picked discount types in discountType. Picks are made
 * one at a time or as toggles, depending on selectedType. Only the first six items show until
 * setShowMore(true). Through FilterCommonAdapter, a filter panel can read its id, title, property
 * type and picked types, and can call reset. It reports no option selections. Row colours and
 * background come from resource ids that callers may replace before binding.
 */
package com.solletia.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.filter.vo.FilterDiscountVo;
import com.solletia.filter.vo.FilterPropertyVo;

import java.util.ArrayList;
import java.util.List;

public class FilterOfferSelectAdapter
    extends CommonRecyclerViewAdapter<FilterDiscountVo.FilterDiscountValueVo> implements
    FilterCommonAdapter {

  private int defTextBg = R.drawable.bg_filter_item_tab_red_selector;
  /**
   * Defaults to multi-select; 1 is the only value that switches to single choice.
   */
  private int selectedType = 2;//1标识单选，其他值为多选
  private int defTitleColor = R.color.selector_filter_text_color_red;
  private int defSubTitleColor = R.color.selector_filter_text_color_red_sub_title;
  /**
   * Holds discount type values, not positions; getDiscountTypes returns this same list, so readers
   * see later changes.
   */
  private List<Integer> discountType = new ArrayList<>();
  private boolean isShowMore=false;
  private String mId;
  private String mTitle;
  private int mPropertyType;

  public FilterOfferSelectAdapter(Context context) {
    super(context, R.layout.filter_tab_offer_item_layout);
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

  @Override
  public String getId() {
    return mId;
  }

  public void setId(String id) {
    this.mId = id;
  }

  @Override
  public void reset() {
    // Clears the picks and collapses back to six rows in one redraw.
    discountType.clear();
    isShowMore=false;
    notifyDataSetChanged();
  }
  public void setShowMore(boolean showMore) {
    isShowMore = showMore;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    if (isShowMore){
      return mDatas.size();
    }else {
      // The collapsed view caps the count at six: 10 items show 6, and 4 items show 4.
      return mDatas.size()<=6?mDatas.size():6;
    }
  }

  @Override protected void convert(ViewRecycleHolder holder, final FilterDiscountVo.FilterDiscountValueVo filterDiscountValueVo, int position) {
    if (null == filterDiscountValueVo) {
      return;
    }
    final LinearLayout liRoot = holder.getView(R.id.li_root);
    final TextView tvOfferTitle = holder.getView(R.id.tv_offer_title);
    final TextView tvOfferSubTitle=holder.getView(R.id.tv_offer_sub_title);
    // An empty name or description hides its text view; the else branches make it visible again
    // when a recycled holder binds a non-empty value.
    if (TextUtils.isEmpty(filterDiscountValueVo.getName())){
      tvOfferTitle.setVisibility(View.GONE);
    }else {
      tvOfferTitle.setVisibility(View.VISIBLE);
      tvOfferTitle.setText(filterDiscountValueVo.getName());
    }
    if (TextUtils.isEmpty(filterDiscountValueVo.getDiscountDesc())){
      tvOfferSubTitle.setVisibility(View.GONE);
    }else {
      tvOfferSubTitle.setVisibility(View.VISIBLE);
      tvOfferSubTitle.setText(filterDiscountValueVo.getDiscountDesc());
    }

    tvOfferTitle.setTextColor(mContext.getResources().getColorStateList(defTitleColor));
    tvOfferSubTitle.setTextColor(mContext.getResources().getColorStateList(defSubTitleColor));
    liRoot.setBackgroundResource(defTextBg);
    // Title and row share one selected state, taken from whether this item's discount type is
    // picked, so items with equal types highlight together.
    tvOfferTitle.setSelected(discountType.contains(filterDiscountValueVo.getDiscountType()));
    liRoot.setSelected(discountType.contains(filterDiscountValueVo.getDiscountType()));
    liRoot.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Single choice: the tapped type replaces any earlier pick, and tapping it again keeps it
        // picked.
        if (selectedType == 1) {//标识single
          discountType.clear();
          discountType.add(filterDiscountValueVo.getDiscountType());
          notifyDataSetChanged();
        } else {
          if (discountType.contains(filterDiscountValueVo.getDiscountType())){
            // Boxed to Integer so that remove drops the matching value rather than the element at
            // that index.
            discountType.remove(Integer.valueOf(filterDiscountValueVo.getDiscountType()));
          }else {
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
    return discountType;
  }

  @Override
  public int getPropertyType() {
    return mPropertyType;
  }

  public void setPropertyType(int mPropertyType) {
    this.mPropertyType = mPropertyType;
  }

  @Override
  public List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> getSelectOptions() {
    // Returns null; this adapter exposes its picks only through getDiscountTypes.
    return null;
  }

}
