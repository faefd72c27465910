/*
 * Shows one tab of trial activities as a paged list with pull-to-refresh. The fragment arguments
 * supply a request tag and a title, and the title is turned into an active_status code that every
 * request carries. TrialCenterPresenter sends each request and calls back into the TrialCenterView
 * methods here. Those methods merge rows into the shared list, give the adapter a reference time
 * and set the bottom loader's flag from the reported total. Each trigger sets the page,
 * isDropRefresh and isLoadMore fields just before its request, and showData reads them when the
 * reply arrives.
 */
package com.selnerel.yingbasha.component.mine.mineitem.TrialCenter;

import android.os.Bundle;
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

public class TrialCenterFragment extends BaseFragment implements TrialCenterView,TrialCenterAdapter.AgainGetList {

    private ListView lv;
    private TextView tv;
    private String tag = "",title;
    private TrialCenterPresenter presenter;
    private TrialCenterAdapter adapter;
    private List<TrialCenterResult.TrialCenterData.TrialActivites> list = new ArrayList<>();
    private MyPtrFramLayout framLayout;
    private BottomUpdataManager mBottomUpdataManager;
    /**
     * Page index sent as _pn. At 0 the reply replaces the list instead of being appended to it.
     */
    private int page = 0;
    /**
     * Set by whichever trigger started the current request. showData reads them to decide whether
     * adapter.start() runs.
     */
    private boolean isDropRefresh = false, isLoadMore = false;
    private RelativeLayout rl_nodata;
    private ImageView base_nodata_img;
    private TextView base_nodata_txt;
    /**
     * nowTime holds the last reply's time with three zeros appended. status is the active_status
     * code sent with every request.
     */
    private String nowTime,status;
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trial_center_fragment_layout, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString("tag");
            title = bundle.getString("title");
            // The first title maps to "0", the second to "1", and any other title to "2". Without
            // arguments, status stays null and tag stays empty.
            if("正在进行".equals(title)){
                status = "0";
            }else if("试用预告".equals(title)){
                status = "1";
            }else{
                status = "2";
            }
        }
        lv = (ListView) view.findViewById(R.id.lv);
        framLayout = (MyPtrFramLayout) view.findViewById(R.id.fl_layout);
        mBottomUpdataManager = new BottomUpdataManager();
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        base_nodata_img = (ImageView) view.findViewById(R.id.base_nodata_img);
        base_nodata_txt = (TextView) view.findViewById(R.id.base_nodata_txt);
        // The adapter wraps the same list object that showData fills, so notifyDataSetChanged is
        // enough to redraw. Registering this fragment lets the adapter ask for a reload through
        // againgetList.
        adapter = new TrialCenterAdapter(getActivity(), list);
        adapter.againGetList(this);
        lv.setAdapter(adapter);
        presenter = new TrialCenterPresenter(getActivity(), this);
        isDropRefresh = false;
        isDropRefresh = false;
        // The first load asks for page 0 with the hint flag set to true.
        presenter.getInfoTask(tag, status,page, true);
        setListener();
        return view;
    }

    @Override
    public void showData(TrialCenterResult trialCenterResult,String status) {
        rl_nodata.setVisibility(View.GONE);
        // Appending three zeros multiplies the digits by 1000, e.g. "1700" becomes "1700000".
        nowTime = trialCenterResult.get_time() + "000";
        if (page == 0) {
            list.clear();
        }
        list.addAll(trialCenterResult.getData().getList());
        if (isDropRefresh) {
            adapter.setNowTime(nowTime);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setNowTime(nowTime);
            adapter.notifyDataSetChanged();
            // start() runs only for a reply that came from neither pull-to-refresh nor load-more,
            // and never for status "2". A reload from againgetList sets isLoadMore, so it skips
            // start() as well.
            if(!"2".equals(status)&&!(isLoadMore)){
                adapter.start();
            }
        }
        // With total "25" and pages of 10, 10 and 5 rows, the size reaches 25 and true is passed.
        // Until then false is passed.
        if (list.size() >= ParseUtil.parseInt(trialCenterResult.getData().getTotal())) {
            mBottomUpdataManager.setLoading(true);
        } else {
            mBottomUpdataManager.setLoading(false);
        }
    }

    @Override
    public void showNetError() {
        // The overlay doubles as the retry button wired in setListener, and showData hides it
        // again.
        rl_nodata.setVisibility(View.VISIBLE);
        base_nodata_img.setImageDrawable(getResources().getDrawable(R.drawable.net_err));
        base_nodata_txt.setText("网络错误，请重试");
    }

    @Override
    public void showErrorData() {
        rl_nodata.setVisibility(View.VISIBLE);
        base_nodata_img.setImageDrawable(getResources().getDrawable(R.drawable.no_data));
        base_nodata_txt.setText("这里空空的，什么都没有");
    }

    //stop刷新
    @Override
    public void stopRef() {
        framLayout.refreshComplete();
    }

    private void setListener() {
        // Tapping the overlay reloads page 0 as a fresh load, so adapter.start() can run again
        // when rows arrive.
        rl_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                isDropRefresh = false;
                isLoadMore = false;
                presenter.getInfoTask(tag, status,page, true);
            }
        });
        // Pull-to-refresh reloads page 0 with the hint flag set to false. stopRef, which the
        // presenter calls on each successful reply, closes the header.
        framLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isDropRefresh = true;
                isLoadMore = false;
                page = 0;
                presenter.getInfoTask(tag, status,page, false);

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
                // page advances before the request, so the page check in showData sees the new
                // value and appends.
                page++;
                isDropRefresh = false;
                isLoadMore = true;
                presenter.getInfoTask(tag, status,page,true);
            }
        });
    }

    @Override
    public void againgetList() {
        isDropRefresh = false;
        isLoadMore = true;
        page = 0;
        presenter.getInfoTask(tag, status, page, true);
    }

    @Override
    public void onDestroyView() {
        // The countdown ticks only for the list of this view.
        adapter.stop();
        super.onDestroyView();
    }
}
