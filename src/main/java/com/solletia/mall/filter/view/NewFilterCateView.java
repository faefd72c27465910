/*
 * A single-list category picker that shows FilterCateVo items in a RecyclerView and passes each
 * item the adapter reports on to a CateValueCallBack. The adapter callback is set once in initView
 * and reads cateValueCallBack only when it fires. So the listener can be registered at any time,
 * but picks made while none is set are dropped. setData only swaps the adapter's items.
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

import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.filter.adapter.NewFilterCateAdapter;
import com.solletia.mall.filter.vo.FilterCateVo;

import java.util.List;

public class NewFilterCateView extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private List<FilterCateVo> mCateList;
    private NewFilterCateAdapter filterCateAdapter;
    @BindView(R2.id.rv_order)
    RecyclerView rvOrder;
    private CateValueCallBack cateValueCallBack;

    public NewFilterCateView(Context context) {
        super(context);
        initView(context);
    }

    public NewFilterCateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public NewFilterCateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(List<FilterCateVo> list) {
        // A null list is ignored and the current items remain; an empty list is still passed to
        // the adapter.
        if ((null == list)) return;
        mCateList = list;
        filterCateAdapter.replaceAll(mCateList);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mall_filter_order_view, this, true);
        // Binding must come before rvOrder is used below, since the field is null until then.
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.mall_bg_white_lefttop_10_righttop_10);
        filterCateAdapter = new NewFilterCateAdapter(mContext);
        // The adapter callback is set before the adapter is attached to the list.
        filterCateAdapter.setCallback(new NewFilterCateAdapter.CateCallBack() {
            @Override
            public void setCateValue(FilterCateVo vo) {

                if (cateValueCallBack != null)
                    cateValueCallBack.setCateValue(vo);
            }
        });
        new RecyclerBuild(rvOrder)
                .setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1)
                .bindAdapter(filterCateAdapter, false);
    }

    public void setCateValueCallBack(CateValueCallBack cateValueCallBack) {
        this.cateValueCallBack = cateValueCallBack;
    }

    public interface CateValueCallBack {
        void setCateValue(FilterCateVo vo);
    }
}
