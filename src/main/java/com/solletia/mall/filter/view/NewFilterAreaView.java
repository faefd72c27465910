/*
 * A two-column area picker: the left list shows areas and the right list shows the trading areas
 * of the chosen area. setData fills both lists with the first area preselected and wires the
 * adapters' callbacks. Choices reach the registered FilterAreaCallBack as a map from area id to
 * name. keyMap is handed to the child adapter after each parent change, and it is replaced by
 * whatever map the child adapter reports.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.filter.adapter.NewFilterAreaChildAdapter;
import com.solletia.mall.filter.adapter.NewFilterAreaParentAdapter;
import com.solletia.mall.filter.vo.FilterAreaVo;

import java.util.HashMap;
import java.util.List;

public class NewFilterAreaView extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private NewFilterAreaParentAdapter parentAdapter;
    private NewFilterAreaChildAdapter childAdapter;
    @BindView(R2.id.rv_parent)
    RecyclerView rvParent;
    @BindView(R2.id.rv_child)
    RecyclerView rvChild;
    private List<FilterAreaVo> mData;
    private HashMap<String, String> keyMap;
    private FilterAreaCallBack filterAreaCallBack;

    public NewFilterAreaView(Context context) {
        super(context);
        initView(context);

    }

    public NewFilterAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewFilterAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * ButterKnife.bind must run before the RecyclerBuild calls, because rvParent and rvChild stay
     * null until then.
     */
    private void initView(Context context) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mall_new_filter_area_view_layout, this, true);
        ButterKnife.bind(this);

        setBackgroundResource(R.drawable.mall_bg_white_lefttop_10_righttop_10);
        parentAdapter = new NewFilterAreaParentAdapter(mContext);
        new RecyclerBuild(rvParent).setLinerLayout(true)
                .bindAdapter(parentAdapter, false);

        childAdapter = new NewFilterAreaChildAdapter(mContext);
        new RecyclerBuild(rvChild).setLinerLayout(true).
                bindAdapter(childAdapter, false);
    }
    
    public void setData(List<FilterAreaVo> data) {
        setData(data, R.color.mall_selector_filter_text_color_red);
    }

    public void setData(List<FilterAreaVo> data, @ColorRes int color) {
        // When checkNotEmptyList rejects the list, the old data and callbacks stay in place; past
        // this check the code reads index 0, so the list must have an element.
        if (!AbPreconditions.checkNotEmptyList(data)) return;
        mData = data;

        // The first area is the initial selection on both sides: its name marks the parent row and
        // its trading areas fill the child list.
        parentAdapter.setInitName(mData.get(0).getArea().getAreaName());
        parentAdapter.setDefTextColor(color);
        parentAdapter.replaceAll(mData);

        // A new map on each setData, so picks made against earlier data are dropped.
        keyMap = new HashMap<>();

        childAdapter.setParentName(mData.get(0).getArea().getAreaName());
        childAdapter.setDefTextColor(color);
        childAdapter.setSysAreasId(mData.get(0).getArea().getSysAreasId());
        childAdapter.setMap(keyMap);
        childAdapter.replaceAll(mData.get(0).getTradingArea());

        parentAdapter.setFilterAreaParentCallBack(new NewFilterAreaParentAdapter.IFilterAreaParentCallBack() {
            @Override
            public void setParentVo(FilterAreaVo vo) {

                childAdapter.setParentName(vo.getArea().getAreaName());
                childAdapter.setSysAreasId(vo.getArea().getSysAreasId());
                // Hands over the current keyMap, which may by now be the map stored by the child
                // callback.
                childAdapter.setMap(keyMap);
                childAdapter.replaceAll(vo.getTradingArea());

                // An area with no trading areas is itself the final pick, so the map is cut to
                // that single id-to-name pair and reported at once.
                if (vo.getTradingArea() == null || vo.getTradingArea().isEmpty()) {
                    keyMap.clear();
                    keyMap.put(vo.getArea().getSysAreasId(), vo.getArea().getAreaName());
                    if (filterAreaCallBack != null) {
                        filterAreaCallBack.setAreaValue(keyMap);
                    }
                }
            }
        });

        childAdapter.setChildNameCallBack(new NewFilterAreaChildAdapter.IChildNameCallBack() {
            @Override
            public void setChildName(HashMap<String, String> map) {
                // Adopts the adapter's map as keyMap, so later parent changes pass that same map
                // back to the adapter.
                keyMap = map;
                if (filterAreaCallBack != null) {
                    filterAreaCallBack.setAreaValue(keyMap);
                }
            }
        });
    }


    /**
     * The listener is read only when a callback fires, so it may be set before or after setData.
     */
    public void setFilterAreaCallBack(FilterAreaCallBack filterAreaCallBack) {
        this.filterAreaCallBack = filterAreaCallBack;
    }

    public interface FilterAreaCallBack {
        void setAreaValue(HashMap<String,String> map);
    }

}
