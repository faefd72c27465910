/*
 * Shows areas for the filter menu in a white panel holding two lists inflated from a layout, and
 * reports the area a user picks. setData fills the first list, gives selected rows the skin's main
 * colour by default, and caps the list's height when there are many rows. It also connects the
 * adapter's selection callback, which passes each pick to the callback set with
 * setFilterAreaCallBack.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.filter.adapter.FilterAreaChildAdapter;
import com.solletia.mall.filter.adapter.FilterAreaParentAdapter;
import com.solletia.mall.filter.vo.FilterAreaVo;

import java.util.HashMap;
import java.util.List;

/**
 * 筛选区域弹窗
 */

public class FilterAreaView extends LinearLayout {
    @BindView(R2.id.rv_parent)
    RecyclerView rvParent;
    @BindView(R2.id.rv_child)
    RecyclerView rvChild;

    private Context mContext;
    private LayoutInflater inflater;
    private FilterAreaParentAdapter parentAdapter;
    private FilterAreaChildAdapter childAdapter;
    private List<FilterAreaVo> mData;
    private HashMap<String, String> keyMap;
    private FilterAreaCallBack filterAreaCallBack;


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

    /**
     * Every constructor routes here. Inflating with attachToRoot true makes the layout's views
     * children of this view, which ButterKnife.bind needs before it can find rvParent and rvChild.
     */
    private void initView(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mall_filter_area_view_layout, this, true);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.white));
        parentAdapter = new FilterAreaParentAdapter(mContext);
        new RecyclerBuild(rvParent).setLinerLayout(true).bindAdapter(parentAdapter,
                false).setItemSpaceWithMargin(true, true, -1, -1, -1);
        childAdapter = new FilterAreaChildAdapter(mContext);

        new RecyclerBuild(rvChild).setLinerLayout(true).bindAdapter(childAdapter, false)
                .setItemSpaceWithMargin(true, true, -1, -1, -1);
    }

    /**
     * A ColorStateList is checked in order and the empty state set matches any state, so the
     * selected entry must come first. Selected rows take the skin's main colour and all other rows
     * take the grey default.
     */
    public void setData(List<FilterAreaVo> area) {
        int color[] = {SkinManagerHelper.getInstance().getSkinMainColor(mContext), mContext.getResources().getColor(R.color.service_cl_666666)};
        int[][] states = {{android.R.attr.state_selected},{}};
        ColorStateList colorStateList = new ColorStateList(states, color);
        setData(area,colorStateList);
    }

    public void setData(List<FilterAreaVo> area,ColorStateList colorStateList) {
        // When the list check fails, nothing changes. This also keeps get(0) below from running on
        // an empty list.
        if (!AbPreconditions.checkNotEmptyList(area)) {
            return;
        }
        mData = area;
        // The first area's name becomes the adapter's initial name.
        parentAdapter.setInitName(mData.get(0).getArea().getAreaName());
        parentAdapter.setDefTextColor(colorStateList);
        parentAdapter.replaceAll(mData);
        // A new map is created for each data set, so a map handed out earlier is not cleared by
        // later selections.
        keyMap = new HashMap<>();
        // Caps the list at four fifths of the screen, minus the status bar and a 44dp bar. Take a
        // 2000px screen and a 60px status bar, with dip2px giving 132 for 44 and 120 for 40. That
        // leaves 1600 − 60 − 132 = 1408, so 12 areas (1440px) get the cap and 11 areas (1320px)
        // keep their height.
        int maxHeight = (int) (AbDisplayUtil.getScreenHeight() * 4 / 5f) - AbDisplayUtil.getStatusBarHeight(mContext) - AbDisplayUtil.dip2px(44.0f);
        if (maxHeight < AbDisplayUtil.dip2px(40) * area.size()) {
            rvParent.getLayoutParams().height = maxHeight;
        }
        parentAdapter.setFilterAreaParentCallBack(new FilterAreaParentAdapter.IFilterAreaParentCallBack() {
            @Override
            public void setParentVo(FilterAreaVo filterAreaVo) {
                // Every selection, with or without trading areas, is reported once: one entry keyed
                // by the area name, with the id plus ",全部" as the value, the form the store lists
                // parse. The same map instance is reused and cleared on the next selection.
                keyMap.clear();
                keyMap.put(filterAreaVo.getArea().getAreaName(), filterAreaVo.getArea().getSysAreasId() + ",全部");
                // Selections made before setFilterAreaCallBack is called are not reported.
                if (filterAreaCallBack != null) {
                    filterAreaCallBack.setAreaValue(keyMap);
                }
            }
        });
    }


    public void setFilterAreaCallBack(FilterAreaCallBack filterAreaCallBack) {
        this.filterAreaCallBack = filterAreaCallBack;
    }

    public interface FilterAreaCallBack {
        void setAreaValue(HashMap<String, String> beanList);
    }
}
