/*
 * Shows sort options as one vertical list in a white panel and passes the option a user taps to
 * the callback set with setCateValueCallBack. setData replaces the list's items and limits the
 * list's height when the rows would not fit.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.filter.adapter.FilterCateAdapter;
import com.solletia.mall.filter.vo.FilterCateVo;

import java.util.List;

/**
 * 排序条件弹窗
 */

public class FilterCateView extends LinearLayout {
    @BindView(R2.id.rv_order)
    RecyclerView rvOrder;

    private LayoutInflater inflater;
    private Context mContext;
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

    public FilterCateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mall_filter_order_view, this, true);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.white));
        filterCateAdapter = new FilterCateAdapter(mContext);
        // The adapter callback is set once here but reads cateValueCallBack at tap time. The outer
        // callback can therefore be set or replaced later, and taps made before it is set are not
        // reported.
        filterCateAdapter.setCallback(new FilterCateAdapter.CateCallBack() {
            @Override
            public void setCateValue(FilterCateVo filterCateVo) {
                if (cateValueCallBack != null) {
                    cateValueCallBack.setCateValue(filterCateVo);
                }
            }
        });
        new RecyclerBuild(rvOrder).setLinerLayout(true).setItemSpaceWithMargin(true, true, -1, -1, -1).bindAdapter(filterCateAdapter, false);
    }

    public void setData(List<FilterCateVo> cateList) {
        // A null list leaves the panel unchanged.
        if (cateList == null)
            return;
        // Uses the same cap as the area panel, applied only when 40dp per option would be taller.
        // For example, with 1408px available and 12 options of 120px (1440px), the height is set
        // to 1408.
        int maxHeight = (int) (AbDisplayUtil.getScreenHeight() * 4 / 5f) - AbDisplayUtil.getStatusBarHeight(mContext) - AbDisplayUtil.dip2px(44.0f);
        if (maxHeight < AbDisplayUtil.dip2px(40) * cateList.size()) {
            rvOrder.getLayoutParams().height = maxHeight;
        }
        mCateList = cateList;
        filterCateAdapter.replaceAll(mCateList);

    }

    public void setCateValueCallBack(CateValueCallBack cateValueCallBack) {
        this.cateValueCallBack = cateValueCallBack;
    }

    public interface CateValueCallBack {
        void setCateValue(FilterCateVo filterCateVo);
    }
}
