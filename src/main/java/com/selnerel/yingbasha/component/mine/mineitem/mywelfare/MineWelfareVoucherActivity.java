/*
 * Shows the user's welfare vouchers as a paged list with pull-to-refresh and load-more. onCreate
 * gives the adapter the same list object it fills later, sends the first request and wires up the
 * refresh and load-more listeners. Each request posts the current page number. The success
 * callback clears the list on page 0 and appends the entries it gets. It then chooses the empty or
 * body view and tells the footer manager whether more pages remain. The page counter and the
 * shared list are the only state carried between calls.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mywelfare;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashResult;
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

public class MineWelfareVoucherActivity extends TitleBaseActivity {
    /**
     * Footer load-more controller: it calls loadMore when the list is scrolled to the bottom, and
     * setLoading is passed true once the loaded count reaches the server total.
     */
    private BottomUpdataManager bottomUpdataManager;//加载更多
    private MyPtrFramLayout ptrFramLayout;
    /**
     * Tag attached to every request through setHttp_tag in getInfoTask.
     */
    private String HttP_tag = "GetWelfareInfo";//数据请求
    /**
     * The adapter holds this same instance, so it is only changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<MineCashResult.CashList> list = new ArrayList<>();//列表显示的数据
    private List<MineCashResult.CashList> temList = new ArrayList<>();
    private ListView lv;
    private WelfareAdapter myAdapter;
    /**
     * Zero-based page index sent as "_pn"; pull-to-refresh resets it to 0 and load-more increments
     * it.
     */
    private int page = 0;


    /**
     * Callback that receives the parsed WelfareVoucherResult for every request that getInfoTask
     * starts.
     */
    private GsonHttp<WelfareVoucherResult> gsonHttp = new GsonHttp<WelfareVoucherResult>(this, WelfareVoucherResult.class) {
        @Override
        protected void doExecuteBackground(WelfareVoucherResult data) {

        }

        @Override
        protected void doExecuteSuccess(WelfareVoucherResult data) {
            // Called before any data check, so the pull header is released even when the response
            // has no data.
            ptrFramLayout.refreshComplete();
                //判断当前页是否为最后一页，如果为最后一页，设置foot View 显示文案。
                if(data.getData() != null){
                    // Page 0 means a fresh load, so earlier rows are dropped; later pages are
                    // appended.
                    if(page == 0){
                        list.clear();
                    }
                    if(data.getData().getList() != null){
                        list.addAll(data.getData().getList());
                    }
                    // Checked after merging, so a later page that returns nothing still shows the
                    // rows already loaded.
                    if (list == null || list.size() == 0) {
                        showBaseNoDataView();
                    } else {
                        showBaseBodyView();
                        // The total arrives as a string. For example, with total "25", 20 loaded
                        // rows give false and load-more stays active; after the next page brings 5
                        // more, 25 >= 25 gives true.
                        if (list.size() >= ParseUtil.parseInt(data.getData().getTotal())) {
                            bottomUpdataManager.setLoading(true);
                        } else {
                            bottomUpdataManager.setLoading(false);
                        }
                    }
                    // Makes the adapter re-read the shared list after it has been changed in
                    // place.
                    myAdapter.notifyDataSetChanged();
                }
        }

        @Override
        protected void doExecuteFailed(WelfareVoucherResult data) {
            showBaseErrDataView(ErrType.DATA_ERR);
        }

        @Override
        protected void doNetFailed() {
            showBaseErrDataView(ErrType.NET_ERR);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_welfare_voucher);

        ptrFramLayout = (MyPtrFramLayout) findViewById(R.id.fl_layout);
        bottomUpdataManager = new BottomUpdataManager();
        setMyTitle(R.string.mine_follow_welfare);
        setRightBtnVisible(View.INVISIBLE);

        lv = (ListView) findViewById(R.id.lv);
        // The adapter reads this list directly, which is why the callback mutates it rather than
        // replacing it.
        myAdapter = new WelfareAdapter(this,list);
        lv.setAdapter(myAdapter);

        //网络请求，初始化数据
        getInfoTask();

        //设置下拉刷新控件，设置列表尾部，监听滑动事件，
        setRefresh(ptrFramLayout,lv);
    }

    /**
     * Builds and sends the request for the current value of page; the response arrives in
     * gsonHttp.
     */
    public void getInfoTask(){
        HttpBean params = new HttpBean();
        Map<String, Object> mPostData = new HashMap<>();
        mPostData.put("_pn",page);
        params.setmPostData(mPostData);
        params.setBaseUrl("/ybs/my/cash/boons");
        params.setHttp_tag(HttP_tag);
        new HttpTask(params,gsonHttp,this,true);

    }

    @Override
    public void refreshBtnClick(View view) {
        // The retry button reuses the current page, so a failed load-more is retried for that same
        // page.
        getInfoTask();
    }

    public void setRefresh(final MyPtrFramLayout framLayout,ListView view){
        bottomUpdataManager.setLoadListener(view, new BottomUpdataListener(){
            @Override
            public void loadMore() {
                // The page is incremented before the request so that the callback appends rather
                // than clears.
                page++;
                getInfoTask();
            }
            @Override
            public void onScroll() {
            }
            @Override
            public void showTop(boolean isShow) {
            }
        });
        framLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                framLayout.autoRefresh();
                // Resetting to 0 before the request makes the success handler clear the old rows.
                page = 0;
                getInfoTask();
            }
        });
    }

}
