/*
 * Lists the child areas of one parent area and records the pick in a shared map. The map is keyed
 * by parentName, and its value is sysAreasId, a comma, then the child name. A row shows selected
 * when the map holds exactly that string under parentName. Tapping an unselected row clears the
 * whole map, stores the new entry, redraws, sends a "filter_value" tap event and hands the map to
 * IChildNameCallBack; tapping the selected row does nothing. setMap, setParentName and
 * setSysAreasId must be called before binding, as convert reads all three.
 */
package com.solletia.mall.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;

import java.util.HashMap;

public class NewFilterAreaChildAdapter extends CommonRecyclerViewAdapter<String> {

    private IChildNameCallBack childNameCallBack;
    private int defTextColor = R.color.mall_selector_filter_text_color_red;
    /**
     * Set once setDefTextColor runs; while false, convert replaces the color list with the skin
     * main color or a fixed color, depending on selection.
     */
    private boolean mHasCustomTextColor;
    private String parentName;
    private String sysAreasId;

    /**
     * Held by reference, so clearing and filling it on tap changes the caller's map too.
     */
    private HashMap<String, String> keyMap;

    public NewFilterAreaChildAdapter(Context context) {
        super(context, R.layout.mall_filter_area_child_item);
    }

    public void setDefTextColor(int mDefTextColor) {
        this.defTextColor = mDefTextColor;
        this.mHasCustomTextColor = true;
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

    @Override
    protected void convert(ViewRecycleHolder holder, final String s, int i) {
        final TextView textView = (TextView) holder.getView(R.id.tv_area_child);
        textView.setText(s);
        textView.setTextColor(mContext.getResources().getColorStateList(defTextColor));
        // Example: sysAreasId "12" and child "East" match only the entry "12,East" under
        // parentName.
        textView.setSelected((sysAreasId + "," + s).equals(keyMap.get(parentName)));

        if ((sysAreasId + "," + s).equals(keyMap.get(parentName))) {
            if (!mHasCustomTextColor) {
                textView.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            }
        } else {
            if (!mHasCustomTextColor) {
                textView.setTextColor(mContext.getResources().getColor(R.color.service_cl_333333));
            }
        }

        // Row 0 gets a background with a rounded top-right corner; every other row is plain white.
        if (i == 0) {
            textView.setBackgroundResource(R.drawable.mall_shape_bg_top_right_radius_10_ffffff);
        } else {
            textView.setBackgroundColor(Color.WHITE);
        }

        // Padding, gravity and size are set in code on every bind, overriding the item layout.
        textView.setPadding(AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(16));
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(15);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!(sysAreasId + "," + s).equals(keyMap.get(parentName))) {
                    // Clearing the whole map keeps a single entry, so picking here drops any pick
                    // stored under another parent.
                    keyMap.clear();
                    keyMap.put(parentName, sysAreasId + "," + s);
                    notifyDataSetChanged();
                    AnalysisUtils.getInstance().sendEventWithoutView("filter_value", "tap", textView.getText().toString());
                    if (childNameCallBack != null) {
                        childNameCallBack.setChildName(keyMap);
                    }
                }
            }
        });

    }

    public void setChildNameCallBack(IChildNameCallBack childNameCallBack) {
        this.childNameCallBack = childNameCallBack;
    }

    public interface IChildNameCallBack {
        /**
         * Receives the same map instance the adapter holds, not a copy.
         */
        void setChildName(HashMap<String, String> keyMap);
    }
}
