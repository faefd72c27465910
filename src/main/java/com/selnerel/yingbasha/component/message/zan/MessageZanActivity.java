/*
 * Lists zan messages in a pull-to-refresh list with a loading footer, and lets MessageZanPresenter
 * drive the screen through the MessageZanView methods. onCreate adds the footer, creates the
 * presenter, has it wire the refresh and load-more listeners and attach its adapter, and only then
 * starts an automatic refresh. That order means the first load finds the refresh handler and the
 * adapter already in place.
 */
package com.selnerel.yingbasha.component.message.zan;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.message.zan.adaper.ZanMessageListAdapter;
import com.obrirex.hunbasha.View.LoadingMoreFootView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class MessageZanActivity extends TitleBaseActivity implements MessageZanView{
    @BindView(R.id.message_zan_list)
    ListView lv_messageZanList;
    @BindView(R.id.refresh_layout)
    MyPtrFramLayout fl_refreshLayout;

    private View foot_view;
    private LoadingMoreFootView lm_foot_view;
    private MessageZanPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_zan_layout);
        ButterKnife.bind(this);
        setMyTitle(R.string.message_zan_title);

        addFootView();
        presenter = new MessageZanPresenter(this);
        presenter.initListRefresh(lv_messageZanList,fl_refreshLayout);
        presenter.bindAdapterOnList();
        showRefreshAnima();
    }

    /**
     * Inflates the footer and keeps its LoadingMoreFootView, which the footer methods below switch
     * between loading, no-more and hidden; the footer is added before bindAdapterOnList sets the
     * adapter, the order ListView required on older Android versions.
     */
    private void addFootView() {
        foot_view = getLayoutInflater().inflate(R.layout.refresh_view_foot_view_layout,null);
        lm_foot_view = (LoadingMoreFootView) foot_view.findViewById(R.id.lm_foot_view);
        lv_messageZanList.addFooterView(foot_view);
    }


    @Override
    public void showMessageList(ZanMessageListAdapter adapter) {
        // A null adapter leaves the list's current adapter in place.
        if (adapter != null){
            lv_messageZanList.setAdapter(adapter);
        }
    }

    @Override
    public void showRefreshAnima() {
        fl_refreshLayout.autoRefresh();
    }

    @Override
    public void goneRefreshAnima() {
        fl_refreshLayout.refreshComplete();
    }

    @Override
    public void showloadingMoreAnima() {
        lm_foot_view.setVisibility(View.VISIBLE);
        lm_foot_view.showBar();
    }

    @Override
    public void goneloadingMoreAnima() {
        lm_foot_view.setVisibility(View.GONE);
    }

    @Override
    public void showNoMoreDataView() {
        lm_foot_view.setVisibility(View.VISIBLE);
        lm_foot_view.showNoMore();
    }

    /**
     * Empty and error states are shown through the base activity's shared views.
     */
    @Override
    public void showNoDataView() {
        showBaseNoDataView();
    }

    @Override
    public void showErrView(ErrType errType) {
        showBaseErrDataView(errType);
    }
}
