/*
 * Binds child area names for one parent area into a list. It tracks the single chosen child in a
 * caller-supplied map keyed by parent name, whose value is the area id and child name joined by a
 * comma. Callers must supply the map, parent name and area id through the setters before rows
 * bind, since convert reads all three. A tap on an unchosen row replaces the map contents,
 * redraws, logs a filter_value event and hands the map to the callback.
 */
package com.solletia.mall.filter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;

import java.util.HashMap;

public class FilterAreaChildAdapter extends CommonRecyclerViewAdapter<String> {
    private HashMap<String, String> keyMap;
    private ColorStateList defTextColor;
    private String parentName;
    private String sysAreasId;
    private IChildNameCallBack childNameCallBack;
    public FilterAreaChildAdapter(Context context) {
        super(context, R.layout.mall_filter_area_child_item);
        // Selected rows take the skin's main colour and all others grey. The empty state set
        // matches every state, so it must stay last or it would shadow the selected entry.
        int[] colors = new int[]{SkinManagerHelper.getInstance().getSkinMainColor(mContext),
                mContext.getResources().getColor(R.color.service_cl_666666)};
        int[][] state = new int[2][];
        state[0] = new int[]{android.R.attr.state_selected};
        state[1] = new int[]{};
        defTextColor = new ColorStateList(state, colors);

    }

    public void setDefTextColor(ColorStateList defTextColor) {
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

    public void setChildNameCallBack(IChildNameCallBack childNameCallBack) {
        this.childNameCallBack = childNameCallBack;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final String childName, int position) {
        final TextView tvSecondArea = holder.getView(R.id.tv_area_child);
        tvSecondArea.setText(childName);
        tvSecondArea.setTextColor(defTextColor);
        // With sysAreasId "7" and child "North", the row is selected only when the map holds
        // "7,North" under parentName. A null id concatenates as "null".
        tvSecondArea.setSelected((sysAreasId + "," + childName).equals(keyMap.get(parentName)));

        tvSecondArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(sysAreasId + "," + childName).equals(keyMap.get(parentName))) {
                    // Clearing the whole map first keeps at most one chosen child across all
                    // parents, not just this one.
                    keyMap.clear();
                    keyMap.put(parentName, sysAreasId + "," + childName);
                    notifyDataSetChanged();
                    ActionAppDataVo actionAppDataVo = new ActionAppDataVo(null,tvSecondArea.getText().toString());
                    AnalysisUtils.getInstance().sendEventWithoutView("filter_value",null,"tap",null,
                            null,actionAppDataVo);
                    if( childNameCallBack != null){
                        // The callback receives the adapter's own map, not a copy, so later taps
                        // change what it holds.
                        childNameCallBack.setChildName(keyMap);
                    }
                }
            }
        });
    }

    public interface IChildNameCallBack{
        void setChildName(HashMap<String,String> keyMap);
    }
}
