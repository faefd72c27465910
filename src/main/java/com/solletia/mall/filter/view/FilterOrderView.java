/*
 * Shows a list of sort options in a RecyclerView that is inflated into this layout at
 * construction. The view fills the list through an adapter and relays the adapter's choice of an
 * option to a caller-supplied callback. Callers set the callback and, for the one-argument data
 * method, the sort flag before supplying data.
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
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.filter.adapter.FilterOrderAdapter;
import com.solletia.mall.filter.vo.FilterSortVo;

import java.util.List;

/**
 * 排序 View
 */

public class FilterOrderView  extends LinearLayout{
    @BindView(R2.id.rv_order)
    RecyclerView rvOrder;
    private Context mContext;
    private LayoutInflater inflater;
    private FilterOrderAdapter filterOrderAdapter;
    private List<FilterSortVo> mOrder;
    private boolean isSort = true;
    private OrderValueCallBack orderValueCallBack;


    public FilterOrderView(Context context) {
        super(context);
        initView(context);
    }

    public FilterOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setIsSort(boolean isSort) {
        this.isSort = isSort;
    }

    /**
     * Inflation must come before ButterKnife.bind, which looks up rvOrder among the inflated
     * children, and binding must come before RecyclerBuild, which uses rvOrder.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mall_filter_order_view, this, true);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.white));
        filterOrderAdapter = new FilterOrderAdapter(mContext);
        // Forwards the chosen option and its position; choices made before a callback is set are
        // dropped.
        filterOrderAdapter.setCallback(new FilterOrderAdapter.OrderCallBack() {
            @Override
            public void setOrderValue(String order, int position) {
                if(orderValueCallBack != null) {
                    orderValueCallBack.setOrderValue(order, position);
                }
            }
        });
        RecyclerBuild build = new RecyclerBuild(rvOrder);
        build.setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1)
                .bindAdapter(filterOrderAdapter, false);
    }

    /**
     * A null list is ignored and leaves the current items in place. isSort is read here, so
     * setIsSort takes effect only on the next call.
     */
    public void setData(List<FilterSortVo> order) {
        if (order == null) {
            return;
        }
        mOrder = order;
        filterOrderAdapter.setIsSort(isSort);
        filterOrderAdapter.replaceAll(mOrder);
    }

    public void setData(List<FilterSortVo> order,ColorStateList textColor) {
        if (order == null) {
            return;
        }

        // Caps the list height when all rows would not fit. With a 2000px screen, a 50px status
        // bar and density 3: 1600 - 50 - 132 = 1418px, while 12 rows of 40dp need 1440px, so the
        // height becomes 1418px.
        int maxHeight = (int) (AbDisplayUtil.getScreenHeight() * 4 / 5.0F);
        int realMaxHeight = maxHeight - AbDisplayUtil.getStatusBarHeight(mContext) - AbDisplayUtil.dip2px(44);
        if(realMaxHeight<AbDisplayUtil.dip2px(40) * order.size()){
            rvOrder.getLayoutParams().height = realMaxHeight;
        }
        mOrder = order;
        // Unlike the one-argument form, this applies a text color and does not pass isSort to the
        // adapter.
        filterOrderAdapter.setTextColor(textColor);
        filterOrderAdapter.replaceAll(mOrder);
    }

    public void setOrderValueCallBack(OrderValueCallBack orderValueCallBack){
        this.orderValueCallBack = orderValueCallBack;
    }

    public interface OrderValueCallBack{
        void setOrderValue(String order,int position);
    }

}
