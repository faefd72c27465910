/*
 * Lists child area names for one parent area and tracks the single chosen child in a map from
 * parent name to "sysAreasId,areaName". A row shows as selected when its composed value equals the
 * map entry for parentName. Clicking any other row replaces the whole map with that one entry,
 * redraws and passes the map to the callback.
 */
package com.solletia.filter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;

import java.util.HashMap;

public class FilterAreaChildAdapter extends CommonRecyclerViewAdapter<String> {

  private IChildNameCallBack childNameCallBack;
  /**
   * Supplied by the caller and changed in place, so the caller sees the new selection; it must be
   * set before rows bind.
   */
  private HashMap<String, String> keyMap;
  private int defTextColor = R.color.selector_filter_text_color_red;
  private String parentName;
  private String sysAreasId;
  public FilterAreaChildAdapter(Context context) {
    super(context, R.layout.filter_area_child_item);
  }

  public void setDefTextColor(int defTextColor) {
    this.defTextColor = defTextColor;
  }

  public void setParentName(String parentName) {
    this.parentName = parentName;
  }

  public void setMap(HashMap<String, String> keyMap) {
    this.keyMap = keyMap;
  }

  public void setSysAreasId(String sysAreasId) {
    this.sysAreasId = sysAreasId;
  }

  @Override protected void convert(ViewRecycleHolder holder, final String areaName, int position) {
    TextView tvAreaChild = holder.getView(R.id.tv_area_child);
    tvAreaChild.setText(areaName);
    tvAreaChild.setTextColor(mContext.getResources().getColorStateList(defTextColor));
    // For example, sysAreasId "12" and name "East" compose "12,East", which is selected only if
    // keyMap holds exactly that under parentName.
    tvAreaChild.setSelected((sysAreasId + "," + areaName).equals(keyMap.get(parentName)));
    tvAreaChild.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clicking the row already selected does nothing and fires no callback.
        if ((sysAreasId + "," + areaName).equals(keyMap.get(parentName))) return;
        // Clearing drops entries kept under other parents, so at most one child across all parents
        // stays selected.
        keyMap.clear();
        keyMap.put(parentName, sysAreasId + "," + areaName);
        notifyDataSetChanged();

        if (null != childNameCallBack) {
          childNameCallBack.setChildName(keyMap);
        }
      }
    });
  }

  public interface IChildNameCallBack {
    void setChildName(HashMap<String, String> keyMap);
  }

  public void setChildNameCallBack(
      IChildNameCallBack childNameCallBack) {
    this.childNameCallBack = childNameCallBack;
  }
}
