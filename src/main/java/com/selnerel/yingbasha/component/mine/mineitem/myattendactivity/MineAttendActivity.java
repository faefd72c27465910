/*
 * Shows the user's joined activities as a paged list with pull-to-refresh and load-more, fed by
 * MyAttendPersenter through the MyFollowView callbacks. Each trigger sets the page field before
 * its request, and showData reads it to choose between replacing and appending rows. A header view
 * holding the empty block sits above the list, so the empty state and any recommendations appear
 * inside the ListView itself.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myattendactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity.MineFollowAdapter;
import com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity.MineFollowResult;
import com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity.MineRecommendAdapter;
import com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity.MyFollowView;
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
 * Lists the activities the user joined, reusing the follow-list adapter, result and view types.
 * Shows recommendations when the first page is empty.
 */
public class MineAttendActivity extends TitleBaseActivity implements MyFollowView {
    private ListView lv;
    private int page = 0;
    private MyAttendPersenter persenter;
    /**
     * Rows from the server, shared with myAdapter and filled only by showData.
     */
    private List<MineFollowResult.MineFollowList> list = new ArrayList<>();
    private MineFollowAdapter myAdapter;
    private MineRecommendAdapter myRecommendAdapter;
    /**
     * Recommended activities shown when the first page is empty.
     */
    private List<MineFollowResult.MineFollowList> remmendlist = new ArrayList<>();
    private BottomUpdataManager mBottomUpdataManager;
    private MyPtrFramLayout ptrFramLayout;
    private LayoutInflater inflater;
    private View headView;
    private LinearLayout ll_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_follow);
        setMyTitle(R.string.mine_attend_activiy);
        setRightBtnVisible(View.INVISIBLE);
        lv = (ListView) findViewById(R.id.lv);
        inflater = LayoutInflater.from(this);
        headView = inflater.inflate(R.layout.recommend_head_view_layout, null);
        ll_nodata = (LinearLayout) headView.findViewById(R.id.ll_nodata);
        // The header is added before the first setAdapter call, which older ListView versions
        // require.
        lv.addHeaderView(headView, null, true);
        lv.setHeaderDividersEnabled(false);
        ptrFramLayout = (MyPtrFramLayout) findViewById(R.id.fl_layout);
        mBottomUpdataManager = new BottomUpdataManager();
        myAdapter = new MineFollowAdapter(this, list);
        lv.setAdapter(myAdapter);
        // The presenter keeps this activity as its view, so callbacks land in showData and the
        // error methods here.
        persenter = new MyAttendPersenter(this);
        persenter.getInfoTask(page, true);
        setListener();
    }

    private void setListener() {

        ptrFramLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh reloads page 0 with the hint flag set to false. stopRef closes the
                // header when a successful reply arrives.
                page = 0;
                persenter.getInfoTask(page, false);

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
                // page advances before the request, so the reply is appended to the list.
                page++;
                persenter.getInfoTask(page, true);
            }
        });
    }

    @Override
    public void showData(MineFollowResult mineFollowResult) {
        showBaseBodyView();
        if(mineFollowResult.getData().getList() != null&&mineFollowResult.getData().getList().size()>0){
            ll_nodata.setVisibility(View.GONE);
            if (page == 0) {
                list.clear();
            }
            list.addAll(mineFollowResult.getData().getList());
            // Setting myAdapter again on page 0 also takes the list back from the recommendation
            // adapter if that was showing.
            if(page==0){
                lv.setAdapter(myAdapter);

            }else{
                myAdapter.notifyDataSetChanged();
            }
            // With total "25" and pages of 10, 10 and 5 rows, the size reaches 25 and true is
            // passed.
            if (list.size() >= ParseUtil.parseInt(mineFollowResult.getData().getTotal())) {
                mBottomUpdataManager.setLoading(true);
            } else {
                mBottomUpdataManager.setLoading(false);
            }
        }else if(page > 0){
            // An empty later page passes true, the same as when the total has been reached.
            mBottomUpdataManager.setLoading(true);
        }else{
            // An empty or null first page shows the header's empty block. When recommendations
            // exist, it swaps in a new recommendation adapter and stops paging.
            ll_nodata.setVisibility(View.VISIBLE);
            if(mineFollowResult.getData().getRec_actives()!=null){
                remmendlist.clear();
                remmendlist.addAll(mineFollowResult.getData().getRec_actives());
                myRecommendAdapter = new MineRecommendAdapter(this, remmendlist);
                lv.setAdapter(myRecommendAdapter);
                mBottomUpdataManager.setLoading(true);
            }
        }
    }

    @Override
    public void showNetError() {
        // Network and data errors use the base activity's error view, not the list header.
        showBaseErrDataView(ErrType.NET_ERR);
    }

    @Override
    public void showDataError() {
        showBaseErrDataView(ErrType.DATA_ERR);
    }

    @Override
    public void stopRef() {
        ptrFramLayout.refreshComplete();
    }

    @Override
    public void canLoad() {

    }

    @Override
    public void dontLoad() {

    }

    @Override
    public void refreshBtnClick(View v) {
        // Retry asks for the current page, so after a failed load-more it requests that same page
        // again.
        super.refreshBtnClick(v);
        persenter.getInfoTask(page,true);
    }
}
