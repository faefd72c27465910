/*
 * Shows a two-column area picker: a parent list of areas and a child list of the trading areas
 * under the picked parent. setData loads both lists with the first area preselected and wires the
 * adapters' callbacks, so it must run before any selection can be reported. A parent pick swaps
 * the child list and shares one name map with the child adapter. The chosen ids and names reach
 * the outer FilterAreaCallBack either from the child adapter or, when a parent has no trading
 * areas, from the parent itself.
 */
package com.solletia.filter.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solletia.R;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.filter.adapter.FilterAreaChildAdapter;
import com.solletia.filter.adapter.FilterAreaParentAdapter;
import com.solletia.filter.vo.FilterAreaVo;

import java.util.HashMap;
import java.util.List;

public class FilterAreaView extends LinearLayout {
    @BindView(R.id.rv_parent)
    RecyclerView rvParent;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    private LayoutInflater inflater;

    private FilterAreaParentAdapter parentAdapter;
    private FilterAreaChildAdapter childAdapter;
    private List<FilterAreaVo> mData;
    private Context mContext;
    private FilterAreaCallBack filterAreaCallBack;

    /**
     * Selected ids mapped to names; the same instance is handed to the child adapter, and each
     * setData call starts a fresh map.
     */
    private HashMap<String, String> keyMap;

    public FilterAreaView(Context context) {
        super(context);
        initView(context);
    }

    public FilterAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated layout to this view must happen before ButterKnife.bind, which
        // looks up rv_parent and rv_child among these children.
        inflater.inflate(R.layout.filter_area_view_layout, this, true);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.white));

        parentAdapter = new FilterAreaParentAdapter(mContext);
        new RecyclerBuild(rvParent).setLinerLayout(true)
                .bindAdapter(parentAdapter, false)
                .setItemSpaceWithMargin(true, true, -1, -1, -1);


        childAdapter = new FilterAreaChildAdapter(mContext);
        new RecyclerBuild(rvChild).setLinerLayout(true)
                .bindAdapter(childAdapter, false)
                .setItemSpaceWithMargin(true, true, -1, -1, -1);
    }

    public void setData(List<FilterAreaVo> data) {
        setData(data, R.color.selector_filter_text_color_red);
    }

    public void setData(List<FilterAreaVo> data, @ColorRes int textColor) {
        // Returns without changing anything when checkNotEmptyList rejects the list, so the get(0)
        // calls below only run after that check passes.
        if (!AbPreconditions.checkNotEmptyList(data)) return;
        mData = data;
        parentAdapter.setInitName(mData.get(0).getArea().getAreaName());
        parentAdapter.setDefTextColor(textColor);
        parentAdapter.replaceAll(mData);

        keyMap = new HashMap<>();
        childAdapter.setParentName(mData.get(0).getArea().getAreaName());
        childAdapter.setDefTextColor(textColor);
        childAdapter.setSysAreasId(mData.get(0).getArea().getSysAreasId());
        childAdapter.setMap(keyMap);
        childAdapter.replaceAll(mData.get(0).getTradingArea());

        parentAdapter.setFilterAreaParentCallBack(new FilterAreaParentAdapter.IFilterAreaParentCallBack() {
            @Override
            public void setParentVo(FilterAreaVo vo) {
                //父选中
                childAdapter.setParentName(vo.getArea().getAreaName());
                childAdapter.setSysAreasId(vo.getArea().getSysAreasId());
                childAdapter.setMap(keyMap);
                childAdapter.replaceAll(vo.getTradingArea());

                // A parent with no trading areas is itself the answer. The map is reduced to that
                // one area's id and name and reported right away, since there is no child row to
                // click.
                if (vo.getTradingArea() == null || vo.getTradingArea().isEmpty()) {
                    keyMap.clear();
                    keyMap.put(vo.getArea().getSysAreasId(), vo.getArea().getAreaName());
                    if (filterAreaCallBack != null)
                        filterAreaCallBack.setAreaValue(keyMap);
                }
            }
        });
        childAdapter.setChildNameCallBack(new FilterAreaChildAdapter.IChildNameCallBack() {
            @Override
            public void setChildName(HashMap<String, String> map) {
                // Adopts the child adapter's map as keyMap, so a later parent pick passes this
                // same map back to the child adapter through setMap.
                keyMap = map;
                if (filterAreaCallBack != null)
                    filterAreaCallBack.setAreaValue(keyMap);
            }
        });
    }

    public void setFilterAreaCallBack(FilterAreaCallBack filterAreaCallBack) {
        this.filterAreaCallBack = filterAreaCallBack;
    }

    public interface FilterAreaCallBack {
        void setAreaValue(HashMap<String, String> keyMap);
    }

}
