/*
 * Shows one category's coupons in a list with pull-to-refresh and load-more. The category id comes
 * from the "pos" argument, and the first page is requested when the view is created.
 * Pull-to-refresh resets page to 0 and reloads; reaching the bottom advances page and fetches the
 * next one. showData replaces or appends the items, then compares the loaded count with the
 * reply's total. Failures show the error layouts and end the refresh.
 */
package com.selnerel.yingbasha.component.cashlist;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.fragment.BaseFragment;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.obrirex.hunbasha.utils.ParseUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CashListFragment extends BaseFragment implements CashListView {

    ImageView mBaseErrImg;
    TextView mBaseErrTxt, mBaseErrTip;
    private RelativeLayout dataError;
    private RelativeLayout netError;
    private TextView base_err_btn;
    private MyPtrFramLayout myPtrFramLayout;
    private ListView lv;
    private CashAdapter cashAdapter;
    private List<CashListResult.CashListResultData.CashList> list = new ArrayList<>();
    private CashListPersenter persenter;
    /**
     * Page index sent with each request. 0 means the first page and makes showData replace the
     * list instead of appending to it.
     */
    private int page=0;
    private BottomUpdataManager mBottomUpdataManager;
    private String cateId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.item_page, container, false);
        base_err_btn = (TextView) mView.findViewById(R.id.base_err_btn);
        netError = (RelativeLayout) mView.findViewById(R.id.net_error);
        dataError = (RelativeLayout) mView.findViewById(R.id.data_error);
        mBaseErrImg = (ImageView) mView.findViewById(R.id.base_err_img);
        mBaseErrTxt = (TextView) mView.findViewById(R.id.base_err_txt);
        mBaseErrTip = (TextView) mView.findViewById(R.id.base_err_tip);
        myPtrFramLayout = (MyPtrFramLayout) mView.findViewById(R.id.mypf_cashlist);
        lv = (ListView) mView.findViewById(R.id.lv);
        mBottomUpdataManager = new BottomUpdataManager();
        Bundle bundle =this.getArguments();
        if(bundle!=null){
            // cateId stays null when no arguments were set.
            cateId =bundle.getString("pos");
        }
        // The adapter gets this same list instance, so showData only has to change the list and
        // call notifyDataSetChanged.
        cashAdapter = new CashAdapter(getActivity(),list);
        lv.setAdapter(cashAdapter);
        doGetListTask();

        setListenter();
        return mView;
    }

    public void doGetListTask(){
        // A new presenter is made for every request, and each holds this fragment as its view.
        persenter = new CashListPersenter(this,getActivity());
        persenter.getInfoTask(cateId,page);
    }
    public void  setListenter(){
        base_err_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetListTask();
            }
        });
        myPtrFramLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=0;
                doGetListTask();
            }
        });

        mBottomUpdataManager.setLoadListener(lv, new BottomUpdataListener() {
            @Override
            public void loadMore() {
                // page is advanced before the request, and a failed load-more does not step it
                // back, so the next loadMore asks for the page after.
                page++;
                doGetListTask();
            }

            @Override
            public void showTop(boolean isShow) {

            }

            @Override
            public void onScroll() {

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void showData(CashListResult result) {
        // showData does not end the pull-to-refresh itself; stopRefresh and both error paths call
        // refreshComplete.
        dataError.setVisibility(View.GONE);
        netError.setVisibility(View.GONE);
        lv.setVisibility(View.VISIBLE);
        if (page == 0) {
            list.clear();
        }
        list.addAll(result.getData().getList());

        // Compares the items loaded so far with the total. For total "25", 20 items after page 0
        // give false; 5 more after page 1 give 25 >= 25 and true.
        if (list.size() >= ParseUtil.parseInt(result.getData().getTotal())) {
            mBottomUpdataManager.setLoading(true);
        } else {
            mBottomUpdataManager.setLoading(false);
        }
        cashAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError() {
        dataError.setVisibility(View.VISIBLE);
        netError.setVisibility(View.GONE);
        //没有数据的时候，也要终止listview刷新
        myPtrFramLayout.refreshComplete();
    }

    @Override
    public void showNetError() {
        netError.setVisibility(View.VISIBLE);
        dataError.setVisibility(View.GONE);
        // Hides the list; the next successful showData makes it visible again.
        lv.setVisibility(View.GONE);
        //出现网络错误也要终止刷新
        myPtrFramLayout.refreshComplete();
        if (mBaseErrImg != null) {
            mBaseErrImg.setImageDrawable(getResources().getDrawable(R.drawable.net_err));
        }
        if (mBaseErrTxt != null) {
            mBaseErrTxt.setText(getResources().getString(R.string.net_err_txt));
        }
        if (mBaseErrTip != null) {
            mBaseErrTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRefresh() {
        myPtrFramLayout.refreshComplete();
    }

    public void scrollToTop(){
        // The Handler binds to the calling thread's Looper, so call this from the main thread. lv
        // must exist when the 100 ms delay runs out.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                lv.setSelection(0);
            }
        }, 100);
    }
}
