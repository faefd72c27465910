/*
 * Shows the stores the user follows, paging them from "/ybs/my/collect/stores" into a list that
 * FollowStoreAdapter renders. page is the only paging state: load-more at the bottom increments
 * it, pull-to-refresh resets it to 0, and each request posts it as "_pn". Responses arrive in
 * gsonHttp, which replaces the list on page 0 and appends otherwise. It then switches between the
 * body, empty and error views and tells the bottom loader whether more items remain.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myfollowstore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.obrirex.hunbasha.utils.ParseUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFollowStoreActivity extends TitleBaseActivity {
    private LayoutInflater inflater;
    /**
     * The same instance is passed to the adapter, so changes here show up after
     * notifyDataSetChanged.
     */
    private List<FollowStoreResult.StoreList> list = new ArrayList<>();
    private ListView lv;
    private FollowStoreAdapter myAdapter;
    private String HttP_tag="getFollowStoreInfo";
    private BottomUpdataManager bottomUpdataManager;
    /**
     * Zero-based page index sent with every request.
     */
    private int page = 0;
    private MyPtrFramLayout ptrFramLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_mine_follow_store);
        setMyTitle(R.string.mine_follow_store);
        setRightBtnVisible(View.INVISIBLE);
        bottomUpdataManager = new BottomUpdataManager();
        ptrFramLayout = (MyPtrFramLayout) findViewById(R.id.fl_layout);
        inflater = LayoutInflater.from(this);
        lv = (ListView) findViewById(R.id.lv);
        myAdapter = new FollowStoreAdapter(this, list);
        lv.setAdapter(myAdapter);
        // Runs before setRefresh; gsonHttp is a field initializer, so it already exists when this
        // first request starts.
        getInfoTask(true);
        setRefresh(ptrFramLayout, lv);
    }

    /**
     * haveDialog only selects between the two HttpTask constructors; pull-to-refresh passes false,
     * while load-more and the retry button pass true.
     */
    public void getInfoTask(boolean haveDialog) {
        HttpBean httpBean = new HttpBean();
        Map<String, Object> mPostData = new HashMap<>();
        mPostData.put("_pn", page);
        httpBean.setmPostData(mPostData);
        httpBean.setBaseUrl("/ybs/my/collect/stores");
        httpBean.setHttp_tag(HttP_tag);
        if (haveDialog) {
            new HttpTask(httpBean, gsonHttp, this, true);
        } else {
            new HttpTask(httpBean, gsonHttp, this);
        }
    }


    @Override
    public void refreshBtnClick(View view) {
        getInfoTask(true);
    }


    public void setRefresh(final MyPtrFramLayout ptrFramLayout, ListView listView) {
        bottomUpdataManager.setLoadListener(listView, new BottomUpdataListener() {
            @Override
            public void loadMore() {
                // Incremented before the request, so the first load-more asks for page 1.
                ++page;
                getInfoTask(true);
            }

            @Override
            public void showTop(boolean top) {
            }

            @Override
            public void onScroll() {
            }
        });
        ptrFramLayout.setPtrHandler(new PtrDefaultHandler() {
                                        @Override
                                        public void onRefreshBegin(PtrFrameLayout frame) {
                                            ptrFramLayout.autoRefresh();
                                            // Resetting page before the request makes the success
                                            // handler clear the list instead of appending.
                                            page = 0;
                                            getInfoTask(false);
                                        }
                                    }
        );
    }


    private GsonHttp<FollowStoreResult> gsonHttp = new GsonHttp<FollowStoreResult>(this, FollowStoreResult.class) {

        @Override
        protected void doExecuteSuccess(FollowStoreResult result) {
            // Called first in every callback so the refresh header stops whatever the outcome.
            ptrFramLayout.refreshComplete();
            // A null data object leaves the list and the views unchanged.
            if (result.getData() != null) {
                if (page == 0) {
                    list.clear();
                }
                if (result.getData().getList() != null) {
                    list.addAll(result.getData().getList());
                }
                if (list == null || list.size() == 0) {
                    showBaseNoDataView();
                } else {
                    showBaseBodyView();
                    // total arrives as a string; with total "20", a list of 20 items passes true
                    // and a list of 10 passes false.
                    if (list.size() >= ParseUtil.parseInt(result.getData().getTotal())) {
                        bottomUpdataManager.setLoading(true);
                    } else {
                        bottomUpdataManager.setLoading(false);
                    }
                }
                // Notified even when the list is empty, so the adapter drops rows left from an
                // earlier load.
                myAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void doExecuteFailed(FollowStoreResult result) { ptrFramLayout.refreshComplete(); showBaseErrDataView(ErrType.DATA_ERR); }

        @Override
        protected void doNetFailed() {
            ptrFramLayout.refreshComplete();
            showBaseErrDataView(ErrType.NET_ERR);
        }

        @Override
        protected void doExecuteBackground(FollowStoreResult result) {
        }
    };

}
