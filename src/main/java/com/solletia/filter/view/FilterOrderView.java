/*
 * Displays sort options in a vertical list and reports a newly chosen one to an outside listener.
 * initView inflates the layout, binds rv_order and attaches a FilterOrderAdapter whose callback
 * forwards the option's name and value to orderValueCallBack. Either setData overload then loads
 * the rows, and one of them also sets the text color resource first.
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
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.filter.adapter.FilterOrderAdapter;
import com.solletia.filter.vo.FilterSortVo;

import java.util.List;

/**
 * 功能描述: 界面排序
 */
public class FilterOrderView extends LinearLayout {
    private LayoutInflater inflater;
    private Context mContext;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    private FilterOrderAdapter filterOrderAdapter;
    private List<FilterSortVo> mOrder;
    private OrderValueCallBack orderValueCallBack;

    public FilterOrderView(Context context) {
        super(context);
        initView(context);
    }

    public FilterOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterOrderView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.filter_order_view, this, true);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.white));


        filterOrderAdapter = new FilterOrderAdapter(mContext);
        // The forwarding callback reads orderValueCallBack at click time, so the listener may be
        // set after construction. Until then, clicks only change the adapter's highlight.
        filterOrderAdapter.setCallback(new FilterOrderAdapter.OrderCallBack() {
            @Override
            public void setOrderValue(String key, int value) {
                if (orderValueCallBack != null)
                    orderValueCallBack.setOrderValue(key, value);
            }
        });
        new RecyclerBuild(rvOrder).setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1)
                .bindAdapter(filterOrderAdapter, false);
    }

    public void setData(List<FilterSortVo> data) {
        // Ignores a null list and leaves the adapter's text color as it is, which starts as the
        // red selector resource.
        if (data == null) return;
        mOrder = data;
        filterOrderAdapter.replaceAll(mOrder);
    }

    public void setData(List<FilterSortVo> data, @ColorRes int textColor) {
        if (data == null) return;
        mOrder = data;
        // Set before replaceAll so that convert, which reads the color at bind time, uses it for
        // the new rows.
        filterOrderAdapter.setTextColor(textColor);
        filterOrderAdapter.replaceAll(mOrder);
    }

    public void setOrderValueCallBack(OrderValueCallBack orderValueCallBack) {
        this.orderValueCallBack = orderValueCallBack;
    }

    public interface OrderValueCallBack {
        void setOrderValue(String key, int value);
    }
}
