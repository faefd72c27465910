/*
 * Shows one property's options as tappable tags and keeps the chosen options in a list that
 * decides which tags are drawn as selected. A tap logs an analytics event first. It then either
 * replaces the selection with the tapped option, when selectedType is 1, or toggles the option in
 * or out for any other type, and redraws all rows. Only the first eight options are shown until
 * setShowMore(true). reset clears the selection and collapses the list again. Id, title and
 * property type are stored so that a caller reading getSelectOptions can tell which property the
 * choices belong to.
 */
package com.solletia.mall.filter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.FilterPropertyVo;

import java.util.ArrayList;
import java.util.List;

public class NewFilterSelectAdapter extends CommonRecyclerViewAdapter<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> implements FilterCommonAdapter {
    private String mId;
    private String mTitle;

    /**
     * Membership checks and removal use FilterOptionVo.equals. setSelectOptions stores the
     * caller's list itself, so later taps change that list directly.
     */
    private List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> mSelectOptions;
    /**
     * 选中类型：1 为单选，其他为多选
     */
    private int selectedType = 2;
    private int defTextBg = R.drawable.mall_bg_filter_item_tab_red_selector;
    private int defTextColor = R.color.mall_selector_filter_text_color_red;
    private int mPropertyType;
    /**
     * While false, getItemCount caps the rows at eight.
     */
    private boolean isShowMore = false;

    public NewFilterSelectAdapter(Context context) {
        super(context, R.layout.mall_filter_tab_item_layout);
        mSelectOptions = new ArrayList<>();
    }

    public void setDefTextBg(int defTextBg) {
        this.defTextBg = defTextBg;
    }

    public void setDefTextColor(int defTextColor) {
        this.defTextColor = defTextColor;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void reset() {
        mSelectOptions.clear();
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
            // Example: 12 options show 8 rows until show-more is set, and 5 options show all 5.
            return mDatas.size() <= 8 ? mDatas.size() : 8;
        }
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo filterOptionVo, int position) {
        // Null entries return before any binding or click listener is set on the row.
        if (filterOptionVo == null) {
            return;
        }
        TextView textView = holder.getView(R.id.tv_name);
        textView.setTextColor(mContext.getResources().getColorStateList(defTextColor));
        textView.setBackgroundResource(defTextBg);
        // A tag is drawn as selected only while its option is in mSelectOptions.
        textView.setSelected(mSelectOptions.contains(filterOptionVo));
        textView.setText(filterOptionVo.getName());
        textView.setPadding(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(7), AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(7));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged on every tap, including a tap that deselects in multi-select
                // mode.
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo(null,
                        filterOptionVo.getName());
                AnalysisUtils.getInstance().sendEventWithoutView("filter_value",
                        null, "tap",
                        null, null, actionAppDataVo);

                // In single-select mode, tapping the chosen option clears it and adds it back, so
                // it stays selected and cannot be deselected this way.
                if (selectedType == 1) {
                    mSelectOptions.clear();
                    mSelectOptions.add(filterOptionVo);
                    notifyDataSetChanged();
                } else {
                    // In multi-select mode, each tap flips membership. Example: tapping A, then B,
                    // then A leaves only B selected.
                    if (mSelectOptions.contains(filterOptionVo)) {
                        mSelectOptions.remove(filterOptionVo);
                    } else {
                        mSelectOptions.add(filterOptionVo);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    public String getTitle() {
        return mTitle;
    }

    public int getPropertyType() {
        return mPropertyType;
    }

    public void setPropertyType(int propertyType) {
        this.mPropertyType = propertyType;
    }

    public List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> getSelectOptions() {
        return mSelectOptions;
    }

    public void setSelectOptions(List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> selectOptions) {
        this.mSelectOptions = selectOptions;
    }

    /**
     * This adapter holds option tags only, so it reports no discount types.
     */
    @Override
    public List<Integer> getDiscountTypes() {
        return null;
    }
}
