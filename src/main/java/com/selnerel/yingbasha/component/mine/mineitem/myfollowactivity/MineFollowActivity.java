/*
 * Drives a paged, pull-to-refresh list. onCreate builds the header and the adapter and asks
 * MyFollowPersenter for page 0, and the presenter answers through the MyFollowView methods with
 * stopRef, showData or an error view. The shared page counter decides whether a response replaces
 * the list or extends it: pull-to-refresh resets it to 0, and a bottom load increments it before
 * requesting. showData passes setLoading(true) to BottomUpdataManager once the list reaches the
 * server total or a later page comes back empty, and false otherwise.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.obrirex.hunbasha.utils.ParseUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the activities the user follows. When the first page comes back empty, the header shows the
 * no-data notice and recommended activities replace the list.
 */
public class MineFollowActivity extends TitleBaseActivity implements MyFollowView{
    private MyPtrFramLayout ptrFramLayout;
    private BottomUpdataManager mBottomUpdataManager;
    private MyFollowPersenter persenter;
    private ListView lv;
    private MineFollowAdapter myAdapter;
    /**
     * This same list object is handed to myAdapter, which keeps the reference, so adding to it and
     * calling notifyDataSetChanged is enough to show new rows.
     */
    private List<MineFollowResult.MineFollowList> list = new ArrayList<>();
    private MineRecommendAdapter myRecommendAdapter;
    private List<MineFollowResult.MineFollowList> remmendlist = new ArrayList<>();
    /**
     * Zero-based page index, sent to the server as "_pn"; the value 0 also makes showData clear
     * the list and reset the adapter.
     */
    private int page = 0;
    private View headView;
    private LayoutInflater inflater;
    private LinearLayout ll_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_follow);
        setMyTitle(R.string.mine_follow_activiy);
        setRightBtnVisible(View.INVISIBLE);
        lv = (ListView) findViewById(R.id.lv);
        inflater = LayoutInflater.from(this);
        headView = inflater.inflate(R.layout.recommend_head_view_layout, null);
        ll_nodata = (LinearLayout) headView.findViewById(R.id.ll_nodata);

        // The header is added before any adapter is set, which is the order older ListView
        // versions require; later setAdapter calls keep the header.
        lv.addHeaderView(headView);
        ptrFramLayout = (MyPtrFramLayout) findViewById(R.id.fl_layout);
        mBottomUpdataManager = new BottomUpdataManager();
        myAdapter = new MineFollowAdapter(this,list);
        lv.setAdapter(myAdapter);
        persenter = new MyFollowPersenter(this);
        // Initial load of page 0, with the extra dialog argument passed to HttpTask.
        persenter.getInfoTask(page,true);
        setListener();
    }

    private void setListener() {
        ptrFramLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 before the request makes showData replace the list rather than
                // append to it; false selects the HttpTask constructor without the extra argument.
                page = 0;
                persenter.getInfoTask(page,false);
            }
        });

        mBottomUpdataManager.setLoadListener(lv, new BottomUpdataListener() {
            @Override
            public void showTop(boolean showTop) {

            }

            @Override
            public void onScroll() {

            }

            @Override
            public void loadMore() {
                // The page is advanced before the request, so showData sees the new value when the
                // response arrives and appends it.
                page += 1;
                persenter.getInfoTask(page,true);
            }
        });
    }


    @Override
    public void refreshBtnClick(View v) {
        super.refreshBtnClick(v);
        // Retries with whatever page value is current, so the last requested page is asked for
        // again.
        persenter.getInfoTask(page,true);
    }

    @Override
    public void showData(MineFollowResult result) {
        // Switches back to the body view first, replacing any error view shown earlier, before
        // deciding which of the three cases applies.
        showBaseBodyView();
        // There are three cases: items arrived; a later page came back empty; the first page came
        // back empty.
        if(result.getData().getList()!=null && result.getData().getList().size()>0){
            ll_nodata.setVisibility(View.GONE);
            if(page==0){
                // A first-page response replaces the old rows, for example after pull-to-refresh.
                list.clear();
            }
            list.addAll(result.getData().getList());
            if(page == 0){
                // Setting the adapter again on page 0 also swaps out the recommend adapter if it
                // was showing.
                lv.setAdapter(myAdapter);
            }else {
                myAdapter.notifyDataSetChanged();
            }
            // For example, with total "25" and 10 items per page, the size goes 10, 20, 25, and
            // only after the third page does 25 >= 25 pass true.
            if(list.size()>=ParseUtil.parseInt(result.getData().getTotal())){
                mBottomUpdataManager.setLoading(true);
            }else {
                mBottomUpdataManager.setLoading(false);
            }
        }else if(page > 0){
            // An empty page past the first means nothing more is left to load.
            mBottomUpdataManager.setLoading(true);
        }else {
            // The first page is empty, so the no-data header is shown. When rec_actives is
            // present, a new MineRecommendAdapter over remmendlist replaces the list adapter; when
            // it is null, nothing else changes.
            ll_nodata.setVisibility(View.VISIBLE);
            if(result.getData().getRec_actives()!=null){
                remmendlist.clear();
                remmendlist.addAll(result.getData().getRec_actives());
                myRecommendAdapter = new MineRecommendAdapter(this,remmendlist);
                lv.setAdapter(myRecommendAdapter);
                mBottomUpdataManager.setLoading(true);
            }


        }
    }

    @Override
    public void showNetError() {
        showBaseErrDataView(ErrType.NET_ERR);
    }

    @Override
    public void showDataError() {
        showBaseErrDataView(ErrType.DATA_ERR);
    }

    @Override
    public void stopRef() {
        // Ends the pull-to-refresh animation; the presenter calls this on every successful
        // response, before showData.
        ptrFramLayout.refreshComplete();
    }

    @Override
    public void canLoad() {

    }

    @Override
    public void dontLoad() {

    }
}
