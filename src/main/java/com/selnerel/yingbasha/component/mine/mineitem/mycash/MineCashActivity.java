/*
 * Lists the user's cash coupons through a persenter for which this activity is also the
 * CashListView. onCreate builds the persenter and hands it the list and the refresh layout. It
 * also routes item clicks to the detail page and starts the first load. The view callbacks
 * getInfoSuccess, getInfoFailed and stopRefresh switch between the body, no-data and error views
 * and end the refresh state.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashResult;

/**
 * 我的现金券：下拉刷新、上拉加载，点击进入券详情
 */
public class MineCashActivity extends TitleBaseActivity implements CashListView {

    private MyPtrFramLayout refreshLayout;
    private ListView listView;
    private CashListPersenter persenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_cash);
        setMyTitle(R.string.mine_cash_title);
        refreshLayout = (MyPtrFramLayout) findViewById(R.id.mine_cash_refresh);
        listView = (ListView) findViewById(R.id.mine_cash_list);
        // status 0：未使用的券
        persenter = new CashListPersenter(this, this, "0");
        persenter.initData(listView);
        persenter.setRefresh(refreshLayout, listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                persenter.initPos(position);
                persenter.gotoDetails(position);
            }
        });
        persenter.getInfoTask(true);
    }

    @Override
    public void refreshBtnClick(View view) {
        // Replaces the error view shown by getInfoFailed with the body view before the reload is
        // requested.
        showBaseBodyView();
        persenter.getInfoTask(true);
    }

    @Override
    public void startRefresh() {
    }

    @Override
    public void stopRefresh() {
        refreshLayout.refreshComplete();
    }

    @Override
    public void getInfoSuccess(MineCashResult result) {
        // Expects getData() to be non-null. A null or empty list shows the no-data view, and any
        // other list shows the body.
        if (result.getData().getList() == null || result.getData().getList().size() == 0) {
            showBaseNoDataView();
        } else {
            showBaseBodyView();
        }
    }

    @Override
    public void getInfoFailed(MineCashResult result) {
        // Ends the refresh state here as well as in stopRefresh, so a failed load does not leave
        // the layout refreshing.
        refreshLayout.refreshComplete();
        showBaseErrDataView(ErrType.DATA_ERR);
    }
}
