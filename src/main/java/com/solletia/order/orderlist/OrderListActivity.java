/*
 * Shows the orders as four swipeable tabs, one OrderFragment per tab, and each fragment is told
 * through its arguments which order status to list. initViews sets up the title bar, builds the
 * titles and fragments in the same order, hands the fragments to the pager adapter and binds the
 * tab indicator to the pager. initData then reads the requested tab from the intent and scrolls to
 * it.
 */
package com.solletia.order.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.orderlist.list.OrderFragment;
import com.solletia.order.orderlist.other.OtherOrderListActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@Route(path = "/order/orderList")
public class OrderListActivity extends JHBaseTitleActivity {

    @BindView(R2.id.tab_banner)
    MagicIndicator mTabOrder;
    @BindView(R2.id.vp)
    ViewPager vp;
    /**
     * Position i in this array gets title titles[i] and the status from getStatus(i), so this
     * order fixes the page order.
     */
    private String[] titles = {"全部", "待付款", "待完成", "已完成"};
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private MyFragmentPagerAdapter mAdapter;

    /**
     * Marked as the order_index route parameter, but initData reads the same key from the intent
     * and assigns the result here.
     */
    @Param(name = "order_index")
    private int index;
    private List<String> tabTitleList;

    @Override
    public int layoutId() {
        return R.layout.order_activity_order_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        mTitleBar.setTitle("我的订单");
        hideTitleBottomLine();
        mTitleBar.setRightFirstTxt("其他订单");
        mTitleBar.getRightFirstTextView().setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        mTitleBar.getRightFirstTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // The list is a field, so it is emptied before the four fragments are added.
        mFragmentList.clear();
        tabTitleList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tabTitleList.add(titles[i]);
        }
        for (int i = 0; i < titles.length; i++) {
            OrderFragment orderFragment = new OrderFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its status string under orderStatus. For example, the third
            // tab (i = 2) gets "2".
            bundle.putString("orderStatus", getStatus(i));
            orderFragment.setArguments(bundle);
            mFragmentList.add(orderFragment);
        }
        mAdapter.setFragments(mFragmentList);
        vp.setAdapter(mAdapter);
        // Indicator titles come from tabTitleList and follow the pager, so they line up only while
        // both lists have the same length and order.
        MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, vp, mTabOrder).setTabTitle(tabTitleList)
                .isAdjust(true)
                .setTextSize(13)
                .isLvPai(false)
                .builder();
        // The right title text opens OtherOrderListActivity.
        mTitleBar.setRightFirstOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 其他订单
                Intent intent = new Intent(mContext, OtherOrderListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra yields 0, the first tab, and ViewPager clamps an index past the last
        // page to that page.
        index = getIntent().getIntExtra("order_index", 0);
        vp.setCurrentItem(index, true);
    }

    /**
     * Maps a tab position to a status filter: 0 gives an empty string, 1 to 3 give the digit
     * itself, and any other index also gives an empty string.
     */
    public String getStatus(int index) {
        if (index == 0) {
            return "";
        } else if (index == 1) {
            return "1";
        } else if (index == 2) {
            return "2";
        } else if (index == 3) {
            return "3";
        }
        return "";
    }
}
