/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets them add, edit, delete or
 * mark one as default. ShippingAddressPresenter makes the requests and calls back into the
 * IShippingAddressView methods. Each row action first records its position with setClickPosition,
 * and the later callbacks read that position to know which row a result belongs to. Adds and
 * deletes reload the whole list through autoRefresh, while edits and default changes patch the
 * adapter in place. When mType is non-zero the screen also acts as a picker: tapping a row returns
 * it as JSON with result code 100 and closes the screen.
 */
package com.solletia.mine.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.component.widgets.pullrefresh.RefreshHelper;
import com.solletia.component.widgets.recycleview.UniversalWrap;
import com.solletia.component.widgets.recycleview.itemdecorator.DividerItemDecoration;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mine.model.ShippingAddressVo;
import com.solletia.mine.presenter.ShippingAddressPresenter;
import com.solletia.mine.ui.view.IShippingAddressView;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/mine/ShippingAddressActivity")
public class ShippingAddressActivity extends JHBaseTitleActivity implements IShippingAddressView {
    /**
     * Request codes passed when opening the edit screen; onActivityResult uses them to tell a new
     * address from an edited one.
     */
    public static final int REQUEST_ADD_ADDRESS = 1;
    public static final int REQUEST_UPDATE_ADDRESS = 2;
    /**
     * Filled from the "KEY_TYPE" extra by the injection in initViews; 0, the default when the
     * extra is missing, leaves rows without the pick-and-return click.
     */
    @Autowired(name = "KEY_TYPE")
    int mType;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;

    private RefreshHelper mRefreshHelper;
    private ShippingAddressPresenter mShippingAddressPresenter;

    @Override
    public int layoutId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injection has to run before any row binds, because row binding reads mType to decide on
        // the row click.
        ARouter.getInstance().inject(this);
        mShippingAddressPresenter = new ShippingAddressPresenter();
        mTitleBar.setTitle(R.string.shipping_address);

        ListBasedAdapterWrap adapter = new UniversalWrap.Builder<>()
                .bindAdapter(new DataAdapter(), mRvData)
                .setLinearLayoutManager()
                .addItemDecoration(new DividerItemDecoration(mContext, R.drawable.service_div_f5f8fa_10dp_shape,
                        false, false))
                .build().getAdapter();

        // The listener reads mRefreshHelper only when a refresh fires, so creating the helper a
        // few lines below still works. Load-more is switched off, so every fetch goes through
        // onRefresh with true.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mShippingAddressPresenter.getShippingAddress(true, mRefreshHelper, ShippingAddressActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        }).setEnableLoadMore(false);

        mRefreshHelper = new RefreshHelper(mRefreshLayout, adapter);

        // Tapping the empty view does the same as the add button, including the ten-address limit.
        mStateLayout.setEmptyClick(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onViewClicked(v);
            }
        });
    }

    @Override
    public void initData() {
        // Starts the first address request through the onRefresh listener.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetShippingAddressSuccess(HttpResult<List<ShippingAddressVo>> result) {
        // A null result or empty list adds nothing, but the state layout still gets to show its
        // empty view when the adapter has no rows.
        if (result == null || CollectionUtils.isEmpty(result.getData())) {
            mStateLayout.checkEmptyView(mRefreshHelper.getAdapter());
            return;
        }

        mRefreshHelper.addAll(result.getData());
        mStateLayout.checkEmptyView(mRefreshHelper.getAdapter());
    }

    @Override
    public void onGetShippingAddressFailure(Throwable e) {

    }

    @Override
    public void onSetDefaultShippingAddressSuccess(HttpResult<Object> result) {
        if (null == result) {
            return;
        }

        // The reply carries no address, so the new default is taken from the position recorded
        // when tv_select was tapped. Example: with three rows and click position 1, the statuses
        // become 1, 2, 1, which clears the old default without a reload.
        DataAdapter adapter = (DataAdapter) mRefreshHelper.getAdapter();
        int clickPosition = adapter.getClickPosition();
        int size = adapter.getList().size();
        for (int i = 0; i < size; i++) {
            ShippingAddressVo item = adapter.get(i);
            if (null == item) {
                continue;
            }

            // 2 marks the default address, 1 a normal one
            if (i == clickPosition) {
                item.setStatus(2);
            } else {
                item.setStatus(1);
            }
        }

        // Every row's status may have been rewritten, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSetDefaultShippingAddressFailure(Throwable e) {

    }

    @Override
    public void onDeleteShippingAddressSuccess(HttpResult<Object> result) {
        // 删除之后重新获取一页数据
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDeleteShippingAddressFailure(Throwable e) {

    }

    @OnClick(R.id.tv_add_new_address)
    public void onViewClicked(View view) {
        // Ten or more rows block adding. With 10 addresses the toast shows and the edit screen is
        // not opened.
        if (mRefreshHelper.getAdapter().size() >= 10) {
            showLongToast(R.string.the_number_of_addresses_has_reached_the_limit);
            return;
        }

        setPreAnalysisData(view, "add_address");
        // A null address is sent here, while the edit path sends the row's object. The result
        // comes back under REQUEST_ADD_ADDRESS.
        JHRoute.start("/app/mine/ShippingAddressEditActivity", "KEY_SHIPPING_ADDRESS", null,
                (Activity) mContext, REQUEST_ADD_ADDRESS);
    }

    /**
     * Binds one ShippingAddressVo per row. Status 2 selects tv_select and shows the
     * default-address text, and any other value shows the set-as-default prompt.
     */
    class DataAdapter extends ListBasedAdapterWrap<ShippingAddressVo, ViewHolderHelper> {

        DataAdapter() {
            super(new ArrayList());
            addItemLayout(R.layout.item_shipping_address);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper viewHolder, final ShippingAddressVo shippingAddressVo, final int position) {
            if (null == shippingAddressVo) {
                return;
            }

            viewHolder.setText(R.id.tv_name, shippingAddressVo.getConsignee());
            viewHolder.setText(R.id.tv_phone, shippingAddressVo.getMobile());
            viewHolder.setText(R.id.tv_address, shippingAddressVo.getAddress());
            viewHolder.setSelected(R.id.tv_select, shippingAddressVo.getStatus() == 2);
            viewHolder.setText(R.id.tv_select, shippingAddressVo.getStatus() == 2
                    ? getString(R.string.default_address) : getString(R.string.set_as_the_default_address));

            // In picker mode the row click records the position and returns the address as JSON
            // under "ShippingAddressVo". It uses result code 100 rather than RESULT_OK, then
            // finishes.
            if (mType != 0) {
                viewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        setClickPosition(position);
                        Intent intent = new Intent();
                        intent.putExtra("ShippingAddressVo", new Gson().toJson(shippingAddressVo));
                        setResult(100, intent);
                        finish();
                    }
                });
            }

            viewHolder.setOnClickListener(R.id.tv_select, new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    setPreAnalysisData(viewHolder.itemView, "set_address");
                    // The position is saved before the request so
                    // onSetDefaultShippingAddressSuccess can mark the right row.
                    setClickPosition(position);
                    mShippingAddressPresenter.setDefaultShippingAddress(shippingAddressVo.getAddress_id(), ShippingAddressActivity.this);
                }
            }).setOnClickListener(R.id.tv_edit, new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    setPreAnalysisData(viewHolder.itemView, "edit_address");
                    // Saved so onActivityResult knows which row the edited address replaces.
                    setClickPosition(position);
                    ARouter.getInstance()
                            .build("/app/mine/ShippingAddressEditActivity")
                            .withSerializable("KEY_SHIPPING_ADDRESS", shippingAddressVo)
                            .navigation((Activity) ShippingAddressActivity.this.mContext, REQUEST_UPDATE_ADDRESS);
                }
            }).setOnClickListener(R.id.tv_delete, new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    setPreAnalysisData(viewHolder.itemView, "del_address");
                    setClickPosition(position);
                    // The delete request is sent only after the dialog's positive button is
                    // pressed. The list then reloads in onDeleteShippingAddressSuccess.
                    new CommonDialog.Builder(ShippingAddressActivity.this.mContext)
                            .setContent(getString(R.string.are_you_sure_you_want_to_delete_the_address))
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mShippingAddressPresenter.deleteShippingAddress(shippingAddressVo.getAddress_id(), ShippingAddressActivity.this);
                                }
                            })
                            .create().show();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_ADDRESS) {
                // 新增地址成功重新刷新一遍
                mRefreshLayout.autoRefresh();
            } else if (requestCode == REQUEST_UPDATE_ADDRESS) {
                if (null == data) {
                    return;
                }

                ShippingAddressVo shippingAddressVo = (ShippingAddressVo) data
                        .getSerializableExtra("KEY_SHIPPING_ADDRESS");
                if (null != shippingAddressVo) {
                    // 其他成员都需要保留原来的
                    shippingAddressVo.setStatus(((ShippingAddressVo) mRefreshHelper.getAdapter().getClickItem()).getStatus());
                    mRefreshHelper.getAdapter().set(mRefreshHelper.getAdapter().getClickPosition(), shippingAddressVo);
                }
            }
        }
    }
}
