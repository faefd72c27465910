/*
 * Screen listing the user's shipping addresses, reached through the /order/addressList route.
 * initData reads the id of the address to mark and asks AddressListPresenterImpl to load the list
 * with a dialog. Results come back through the AddressListView callbacks: setDataSuccess fills the
 * adapter and marks the selection, setDataError ends the refresh, and setDataCommonCall decides
 * the empty view from what the adapter holds. Pull-to-refresh and event 501 both reload without a
 * dialog, and the bottom button opens the address edit screen.
 */
package com.solletia.order.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.presenter.AddressListPresenter;
import com.solletia.order.presenter.impl.AddressListPresenterImpl;
import com.solletia.order.ui.adapter.AddressListAdapter;
import com.solletia.order.ui.view.AddressListView;
import com.solletia.order.vo.UserAddressVo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/addressList")
public class AddressListActivity extends JHBaseTitleActivity implements IPullRefreshLister, AddressListView {
    public static final String ADDRESS_INFO = "address_info";
    @BindView(R2.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R2.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    private PullRefreshHelper mPullRefreshHelper;
    private AddressListAdapter mAdapter;
    @Param(name = "selected_id")
    private long selectedId;
    private AddressListPresenter mAddressListPresenter;
    private AbEmptyViewHelper abEmptyViewHelper;

    @Override
    public int layoutId() {
        return R.layout.order_activity_address_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.order_address));
        // The helper drives the pull layout and calls this activity back through onRefresh and
        // onLoadMore.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        // The empty view sits over the refresh layout with the default-address text and icon;
        // endRefresh in setDataCommonCall decides when it shows.
        abEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, this);
        abEmptyViewHelper.setEmptyAnErrorViewData(getString(R.string.order_default_address), R.drawable.order_ic_default_address);
        //设置适配器
        mAdapter = new AddressListAdapter(mContext);
        // Row spacing is given in dp and converted to pixels, 15dp here.
        new RecyclerBuild(mRvAddress).bindAdapter(mAdapter,true).setLinerLayout(true).setItemSpaceWithMargin(true,true, AbDisplayUtil.dip2px(15),-1,-1);
        // The add button's gradient background comes from the skin helper, so it follows the
        // current skin.
        mRlAddAddress.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext,0, GradientDrawable.Orientation.RIGHT_LEFT));
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing, so no row is marked unless an address has id 0.
        selectedId = getIntent().getLongExtra("selected_id", 0);
        mAddressListPresenter = new AddressListPresenterImpl(this, this);
        // Only the first load shows the request dialog; later reloads pass false.
        mAddressListPresenter.getAddressList(true);
    }

    @OnClick(R2.id.rl_add_address)
    public void onViewClicked(View view) {
        // The id is checked because this handler only acts for the add-address button.
        if (view.getId() == R.id.rl_add_address) {
            // The list is not refreshed here; it reloads when event 501 arrives in onReceive.
            JHRoute.start("/app/mine/ShippingAddressEditActivity");
        }
    }

    @Override
    public void onRefresh() {
        mAddressListPresenter.getAddressList(false);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void setDataSuccess(int tag, List<UserAddressVo> addressVos) {
        // An empty or null result clears the adapter, so earlier rows do not stay. The empty view
        // is still decided in setDataCommonCall.
        if (addressVos == null) {
            addressVos = new ArrayList<UserAddressVo>();
        }
        // Marks the first address whose id equals selectedId, e.g. selectedId 42 with ids 7, 42,
        // 42 selects position 1; with no match the adapter's selection is left as it was.
        if (AbPreconditions.checkNotEmptyList(addressVos)) {
            for (int i = 0; i < addressVos.size(); i++) {
                if (selectedId == addressVos.get(i).getAddress_id()){
                    mAdapter.setSelectPosition(i);
                    break;
                }
            }
        }
        mAdapter.replaceAll(addressVos);
        // Lets the refresh helper update the refresh layout after new data arrives.
        mPullRefreshHelper.listViewNotifyDataSetChanged(true, addressVos, mRfLayout);
    }

    @Override
    public void setDataError(int tag, Throwable e) {
        // On failure only the refresh state is updated; the adapter keeps its previous rows.
        mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
    }

    @Override
    public void setDataCommonCall(int tag, Throwable e) {
        // The current adapter contents decide the empty or error view, so a failed refresh over a
        // filled list keeps showing the list.
        abEmptyViewHelper.endRefresh(mAdapter.getDatas(), e, null);
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    @Override
    public void onReceive(BaseResponse mBaseResponse) {
        super.onReceive(mBaseResponse);
        // 501: address list changed
        if (mBaseResponse.getCmd() == 501){
            // Reuses onRefresh, so the reload runs without the request dialog.
            onRefresh();
        }
    }
}
