/*
 * Shows the private-letter list screen, with pull-to-refresh on top and a footer at the bottom
 * that shows either a loading bar or a no-more message. onCreate binds the views and adds the
 * footer. It then creates the presenter, which installs the refresh and load-more handlers and
 * sets the adapter. Finally it starts an automatic refresh, which makes the presenter's handler
 * request page 0. The presenter reports back through the PrivateLetterView methods below, which
 * only switch animations, footer states and the base screen's empty or error views.
 */
package com.selnerel.yingbasha.component.message.privateletter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.View.LoadingMoreFootView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

/**
 * 私信列表
 */

public class PrivateLetterActivity extends TitleBaseActivity implements PrivateLetterView {

    @BindView(R.id.private_letter_list)
    ListView lv_privateLetterList;
    @BindView(R.id.refresh_view)
    MyPtrFramLayout refreshView;

    private View foot_view;
    private LoadingMoreFootView lm_foot_view;
    private PrivateLetterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_private_letter_layout);
        ButterKnife.bind(this);
        setMyTitle(R.string.private_letter_title);
        // The footer is added before bindAdapterOfList sets the adapter, because older ListView
        // versions accept footers only before an adapter is set.
        addFootView();
        presenter = new PrivateLetterPresenter(this);
        presenter.addRefreshOnList(refreshView, lv_privateLetterList);
        presenter.bindAdapterOfList();
        // Triggers the refresh handler installed by addRefreshOnList, so the first load goes
        // through the same page-0 path as a manual pull.
        showRefreshAnima();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen reloads from page 0 through the same refresh handler.
        showRefreshAnima();
    }

    private void addFootView() {
        foot_view = getLayoutInflater().inflate(R.layout.refresh_view_foot_view_layout, null);
        // The footer view stays attached to the list, and its states are switched by changing the
        // visibility of this child.
        lm_foot_view = (LoadingMoreFootView) foot_view.findViewById(R.id.lm_foot_view);
        lv_privateLetterList.addFooterView(foot_view);
    }

    @Override
    public void showLetterList(PrivateLetterListAdapter adapter) {
        // Ends any running pull animation before the adapter is attached.
        refreshView.refreshComplete();
        lv_privateLetterList.setAdapter(adapter);
    }

    @Override
    public void goneRefreshAnima() {
        refreshView.refreshComplete();
    }

    @Override
    public void showRefreshAnima() {
        refreshView.autoRefresh();
    }

    @Override
    public void goneloadingMoreAnima() {
        lm_foot_view.setVisibility(View.GONE);
    }

    @Override
    public void showloadingMoreAnima() {
        lm_foot_view.setVisibility(View.VISIBLE);
        lm_foot_view.showBar();
    }

    @Override
    public void showNoMoreDataView() {
        // Keeps the footer visible but switches it from the loading bar to the no-more message.
        lm_foot_view.setVisibility(View.VISIBLE);
        lm_foot_view.showNoMore();
    }

    @Override
    public void showNoDataView() {
        showBaseNoDataView();
    }

    @Override
    public void showErrView(ErrType errType) {
        showBaseErrDataView(errType);
    }
}
