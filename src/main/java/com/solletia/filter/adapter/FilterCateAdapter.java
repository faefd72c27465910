/*
 * Shows category names as a single-choice list keyed by cateId. The chosen row gets the main
 * colour and the others grey, and a new choice is reported to the callback.
 */
package com.solletia.filter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.filter.vo.FilterCateVo;

public class FilterCateAdapter extends CommonRecyclerViewAdapter<FilterCateVo> {
  /**
   * Starts at 0, so a category whose id is 0 shows as chosen before any click.
   */
  private int selectedValue = 0;
  private CateCallBack callback;
  public FilterCateAdapter(Context context) {
    super(context, R.layout.filter_order_item_layout);
  }

  @Override protected void convert(ViewRecycleHolder holder, final FilterCateVo filterCateVo, int position) {
    final TextView tvOrderName = holder.getView(R.id.tv_order_name);
    if (selectedValue == filterCateVo.getCateId()) {
      tvOrderName.setTextColor(mContext.getResources().getColor(R.color.service_mainColor));
    }else {
      tvOrderName.setTextColor(mContext.getResources().getColor(R.color.cl_666666));
    }
    tvOrderName.setText(filterCateVo.getCateName());
    tvOrderName.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Only a change of id redraws and calls back; tapping the row already chosen does nothing.
        if (selectedValue != filterCateVo.getCateId()) {
          selectedValue = filterCateVo.getCateId();
          notifyDataSetChanged();
          if (null != callback) {
            callback.setCateValue(filterCateVo);
          }
        }
      }
    });
  }

  public interface CateCallBack {
    void setCateValue(FilterCateVo filterCateVo);
  }

  public void setCallback(CateCallBack callback) {
    this.callback = callback;
  }
}
