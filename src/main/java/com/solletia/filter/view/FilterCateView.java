/*
 * Displays a vertical list of categories and passes a tapped category to an outside listener.
 * initView inflates the filter_order_view layout, binds its rv_order list and attaches a
 * FilterCateAdapter whose callback forwards each FilterCateVo to cateValueCallBack. setData then
 * fills the adapter.
 */
package com.solletia.filter.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solletia.R;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.filter.adapter.FilterCateAdapter;
import com.solletia.filter.vo.FilterCateVo;

import java.util.List;

public class FilterCateView extends LinearLayout {
    private LayoutInflater inflater;
    private Context mContext;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    private FilterCateAdapter filterCateAdapter;
    private List<FilterCateVo> mCateList;
    private CateValueCallBack cateValueCallBack;

    public FilterCateView(Context context) {
        super(context);
        initView(context);
    }

    public FilterCateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterCateView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the layout to this view puts rv_order inside it, so ButterKnife.bind can find
        // the list.
        inflater.inflate(R.layout.filter_order_view, this, true);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.white));


        filterCateAdapter = new FilterCateAdapter(mContext);
        // The inner callback is fixed at construction and reads cateValueCallBack only at click
        // time. A listener set later through setCateValueCallBack therefore still receives clicks,
        // and clicks made before that are dropped.
        filterCateAdapter.setCallback(new FilterCateAdapter.CateCallBack() {
            @Override
            public void setCateValue(FilterCateVo vo) {
                if (cateValueCallBack != null) {
                    cateValueCallBack.setCateValue(vo);
                }
            }
        });
        new RecyclerBuild(rvOrder).setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1)
                .bindAdapter(filterCateAdapter, false);
    }

    public void setData(List<FilterCateVo> data) {
        // A null list is ignored, leaving the previous rows and mCateList in place.
        if (data == null) return;
        mCateList = data;
        filterCateAdapter.replaceAll(data);
    }

    public void setCateValueCallBack(CateValueCallBack cateValueCallBack) {
        this.cateValueCallBack = cateValueCallBack;
    }

    public interface CateValueCallBack {
        void setCateValue(FilterCateVo vo);
    }
}
