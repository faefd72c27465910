/*
 * Shows a list of sort options in a RecyclerView inside a linear layout with rounded top corners.
 * It forwards the value and id of a picked option to one registered callback.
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

import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.mall.R;
import com.solletia.mall.filter.adapter.NewFilterOrderAdapter;
import com.solletia.mall.filter.vo.FilterSortVo;

import java.util.List;

public class NewFilterOrderView extends LinearLayout {
    private Context mContext;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    private NewFilterOrderAdapter filterOrderAdapter;
    private LayoutInflater inflater;
    private List<FilterSortVo> mOrder;
    private OrderValueCallBack orderValueCallBack;

    public NewFilterOrderView(Context context) {
        super(context);
        initView(context);
    }

    public NewFilterOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public NewFilterOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates directly into this view; the binding step that follows needs the layout to
        // contain rv_order.
        inflater.inflate(R.layout.mall_filter_order_view, this, true);
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.mall_bg_white_lefttop_10_righttop_10);
        filterOrderAdapter = new NewFilterOrderAdapter(mContext);
        filterOrderAdapter.setCallback(new NewFilterOrderAdapter.OrderCallBack() {
            @Override
            public void setOrderValue(String value, int id) {
                // The callback is looked up on each pick, so it may be registered after
                // construction. A pick made before registration is dropped.
                if (orderValueCallBack!=null) {
                    orderValueCallBack.setOrderValue(value,id);
                }
            }
        });
        new RecyclerBuild(rvOrder).setLinerLayout(true)
                .setItemSpaceWithMargin(true,true,-1,-1,-1)
                .bindAdapter(filterOrderAdapter,false);
    }

    public void setData(List<FilterSortVo> filterSort) {
        // A null list is ignored and the previous options stay shown.
        if (filterSort == null) {
            return;
        }
        mOrder = filterSort;
        filterOrderAdapter.replaceAll(mOrder);
    }

    public void setData(List<FilterSortVo> filterSort, @ColorRes int textColor) {
        if (filterSort==null) {
            return;
        }
        mOrder = filterSort;
        // Sets the text colour on the adapter before handing it the new list.
        filterOrderAdapter.setTextColor(textColor);
        filterOrderAdapter.replaceAll(mOrder);
    }

    public interface OrderValueCallBack {
        void setOrderValue(String value,int id);
    }

    public void setOrderValueCallBack(OrderValueCallBack orderValueCallBack) {
        this.orderValueCallBack = orderValueCallBack;
    }

}
