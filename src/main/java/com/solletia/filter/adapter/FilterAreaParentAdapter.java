/*
 * Lists parent areas and highlights one by its name. A click makes that area the selection,
 * redraws every row and hands its FilterAreaVo to the callback.
 */
package com.solletia.filter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.filter.vo.FilterAreaVo;

public class FilterAreaParentAdapter extends CommonRecyclerViewAdapter<FilterAreaVo> {

  private IFilterAreaParentCallBack filterAreaParentCallBack;
  /**
   * Selection is held by area name, so rows with equal names match together; setInitName seeds it
   * before the first bind.
   */
  private String mSelectedName;
  private int defTextColor = R.color.selector_filter_text_color_red;
  public FilterAreaParentAdapter(Context context) {
    super(context, R.layout.filter_area_parent_item);
  }

  public void setDefTextColor(int defTextColor) {
    this.defTextColor = defTextColor;
  }

  public void setInitName(String name) {
    mSelectedName = name;
  }

  @Override protected void convert(ViewRecycleHolder holder, final FilterAreaVo filterAreaVo, int position) {
    TextView tvAreaParent = holder.getView(R.id.tv_area_parent);
    tvAreaParent.setText(filterAreaVo.getArea().getAreaName());
    tvAreaParent.setTextColor(mContext.getResources().getColorStateList(defTextColor));
    // A null mSelectedName selects nothing, because equals is called on the area's own name.
    tvAreaParent.setSelected(filterAreaVo.getArea().getAreaName().equals(mSelectedName));
    tvAreaParent.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clicking the row already selected still redraws and calls back again.
        mSelectedName = filterAreaVo.getArea().getAreaName();
        notifyDataSetChanged();
        if (null != filterAreaParentCallBack) {
          filterAreaParentCallBack.setParentVo(filterAreaVo);
        }
      }
    });
  }

  public interface IFilterAreaParentCallBack {
    void setParentVo(FilterAreaVo filterAreaVo);
  }

  public void setFilterAreaParentCallBack(
      IFilterAreaParentCallBack filterAreaParentCallBack) {
    this.filterAreaParentCallBack = filterAreaParentCallBack;
  }
}
