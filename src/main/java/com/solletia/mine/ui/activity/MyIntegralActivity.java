/*
 * Shows the user's points screen. It has a title bar whose right-hand text view carries a question
 * icon, and a list of IntegralVo rows in the item_integral layout. All setup happens in initViews,
 * which fills the adapter with five new IntegralVo objects; initData does nothing.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.widgets.recycleview.UniversalWrap;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mine.model.IntegralVo;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * des:我的积分
 */
@Route(path = "/app/mine/MyIntegralActivity")
public class MyIntegralActivity extends JHBaseTitleActivity {
    @BindView(R.id.tv_integral_title)
    TextView mTvIntegralTitle;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;

    private ListBasedAdapterWrap mDataAdapter;

    @Override
    public int layoutId() {
        return R.layout.my_integral_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("我的积分");
        // The icon is placed on the left of the right-hand title text, and the three zero
        // arguments mean no top, right or bottom drawable.
        mTitleBar.getRightFirstTextView().setTextColor(ContextCompat.getColor(mContext, R.color.service_cl_333333));
        mTitleBar.getRightFirstTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_question, 0, 0, 0);
        mTitleBar.getRightFirstTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

            }
        });


        //模拟数据
        List<IntegralVo> items = new ArrayList<>();
        items.add(new IntegralVo());
        items.add(new IntegralVo());
        items.add(new IntegralVo());
        items.add(new IntegralVo());
        items.add(new IntegralVo());
        // The adapter is built with a linear layout manager and attached to mRvData, using the
        // list created just above as its data.
        mDataAdapter = new UniversalWrap.Builder<>()
                .bindAdapter(new DataAdapter(items), mRvData)
                .setLinearLayoutManager()
                .build()
                .getAdapter();
    }

    @Override
    public void initData() {

    }

    /**
     * Row adapter over a supplied list. onBindViewHolder returns on a null item and otherwise sets
     * no row content, so each row shows its layout as inflated.
     */
    class DataAdapter extends ListBasedAdapterWrap<IntegralVo, ViewHolderHelper> {

        DataAdapter(List<IntegralVo> listData) {
            super(listData);
            addItemLayout(R.layout.item_integral);
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper viewHolderHelper, IntegralVo integralVo, int i) {
            if (integralVo == null) {
                return;
            }
        }

    }
}
