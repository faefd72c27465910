/*
 * Shows the option chips of one filter property and keeps the user's picks in mSelectOptions.
 * Callers read the picks back through the FilterCommonAdapter methods, along with the title and
 * property type. A selected type of 1 makes a tap replace the picks with that option; any other
 * value toggles the option in or out. Until setShowMore(true) is called, at most six options are
 * shown. reset empties the picks and collapses the list again.
 */
package com.solletia.mall.filter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.FilterPropertyVo;

import java.util.ArrayList;
import java.util.List;

public class FilterSelectAdapter extends CommonRecyclerViewAdapter<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> implements
        FilterCommonAdapter {

    /**
     * Only 1 gives single-select; every other value behaves as multi-select.
     */
    private int selectedType = 2;   //1：单选 2：多选
    private String mTitle;  //属性名称
    private String mId;     //属性id
    private int mPropertyType;

    private int defTextBg = R.drawable.mall_bg_filter_item_tab_red_selector;
    private int defTextColor = R.color.mall_selector_filter_text_color_red;
    private boolean isShowMore = false;

    /**
     * contains and remove match by FilterOptionVo.equals, so an option counts as picked when it
     * equals a stored one.
     */
    private List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> mSelectOptions = new ArrayList<>();  //选中的数据

    public FilterSelectAdapter(Context context) {
        super(context, R.layout.mall_filter_tab_item_layout);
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

    @Override
    public void reset() {
        // Clears in place, so a list handed in through setSelectOptions is emptied as well.
        mSelectOptions.clear();
        isShowMore = false;
        notifyDataSetChanged();
    }

    @Override
    public List<Integer> getDiscountTypes() {
        // Property chips carry no discount types, so callers of this interface method must handle
        // null.
        return null;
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
            // Example: 10 options show 6 collapsed and 10 expanded; 4 options show 4 either way.
            return mDatas.size() <= 6 ? mDatas.size() : 6;
        }
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo filterOptionVo, int position) {
        // A null entry returns before the view is touched, so it gets no text, state or listener
        // here.
        if (filterOptionVo == null) {
            return;
        }
        final TextView textView = (TextView) holder.getView(R.id.tv_name);
        textView.setTextColor(mContext.getResources().getColorStateList(defTextColor));
        textView.setBackgroundResource(defTextBg);
        // The selected flag drives the state-based background and color list set just above.
        textView.setSelected(mSelectOptions.contains(filterOptionVo));
        textView.setText(filterOptionVo.getName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedType == 1) { //单选
                    // Clearing first keeps at most one pick; tapping the current pick leaves it
                    // selected.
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

                ActionAppDataVo actionAppDataVo =
                        new ActionAppDataVo(null, textView.getText().toString());
                AnalysisUtils.getInstance().sendEventWithoutView("filter_value", null,
                        "tap", null, null, actionAppDataVo);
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
        this.mPropertyType = propertyType;
    }

    @Override
    public List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> getSelectOptions() {
        // Returns the live list, not a copy, so later taps and reset change what the caller holds.
        return mSelectOptions;
    }

    public void setSelectOptions(List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> selectOptions) {
        // Adopts the caller's list as the store for picks without refreshing rows; later taps and
        // reset modify that same list.
        this.mSelectOptions = selectOptions;
    }
}
