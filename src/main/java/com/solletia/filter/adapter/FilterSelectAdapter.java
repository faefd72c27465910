/*
 * Shows filter options as tappable tags that allow single or multiple selection, keeping the
 * chosen options in mSelectOptions. Each bind styles a row from the configured color and
 * background resources and marks it selected when the list contains that option. A click edits the
 * list according to the current mode and then redraws every row. Callers read back the title, id,
 * property type and the live selection list, and reset() empties that list.
 */
package com.solletia.filter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.filter.vo.FilterPropertyVo;

import java.util.ArrayList;
import java.util.List;

public class FilterSelectAdapter extends CommonRecyclerViewAdapter<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo>
        implements FilterCommonAdapter{

    /**
     * Only 1 turns on single-choice mode, where a click replaces the whole selection; any other
     * value, including the default 2, toggles each option on its own.
     */
    private int selectedType = 2;//多选 单选
    private String mTitle;
    private String mId;//id
    private int mPropertyType;//属性类型
    private int defTextBg = R.drawable.bg_filter_item_tab_red_selector;
    private int defTextColor = R.color.selector_filter_text_color_red;
    private boolean isShowMore = false;//是否全部展示
    private List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> mSelectOptions = new ArrayList<>();

    public FilterSelectAdapter(Context context) {
        super(context, R.layout.filter_tab_item_layout);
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

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public String getId() {
        return mId;
    }
    public void setId(String mId) {
        this.mId = mId;
    }
    @Override
    public void reset() {
        // Clears the selection and collapses back to at most six rows, then redraws so no row
        // stays highlighted.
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
        // Shows every option when expanded, otherwise at most six: with 10 options the count is 6,
        // and with 4 it is 4.
        return isShowMore ? mDatas.size() : (mDatas.size() <= 6 ? mDatas.size() : 6);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo filterOptionVo, int position) {
        if (filterOptionVo == null) return;
        final TextView tvName = holder.getView(R.id.tv_name);
        tvName.setTextColor(mContext.getResources().getColorStateList(defTextColor));
        tvName.setBackgroundResource(defTextBg);
        // Selection is matched through contains, so it relies on FilterOptionVo's equals.
        tvName.setSelected(mSelectOptions.contains(filterOptionVo));
        tvName.setText(filterOptionVo.getName());

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedType == 1) {
                    mSelectOptions.clear();
                    mSelectOptions.add(filterOptionVo);
                    notifyDataSetChanged();
                } else {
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

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getPropertyType() {
        return mPropertyType;
    }

    public void setPropertyType(int propertyType) {
        mPropertyType = propertyType;
    }

    @Override
    public List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> getSelectOptions() {
        // Returns the list itself, not a copy, so later clicks change what a caller already holds.
        return mSelectOptions;
    }

    public void setSelectOptions(List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> selectOptions) {
        // Adopts the caller's list as the working selection, so clicks then add to and remove from
        // that same list; no redraw is triggered here.
        mSelectOptions = selectOptions;
    }

    @Override
    public List<Integer> getDiscountTypes() {
        return null;
    }
}
