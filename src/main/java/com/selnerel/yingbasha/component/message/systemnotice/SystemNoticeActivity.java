package com.selnerel.yingbasha.component.message.systemnotice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.obrirex.hunbasha.View.LoadingMoreFootView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

/**
 * 系统通知页面
 */
public class SystemNoticeActivity extends TitleBaseActivity implements
        SystemNoticeView {

    /**
     * Bound fields are package-private because the generated ButterKnife binding assigns them
     * directly; making them private breaks the build.
     */
    @BindView(R.id.read_text)
    TextView tv_readText;

    @BindView(R.id.read_btn_indicator)
    TextView tv_readBtnIndicator;

    @BindView(R.id.read_btn)
    LinearLayout ll_readBtn;

    @BindView(R.id.unread_text)
    TextView tv_unreadText;

    @BindView(R.id.unread_btn_indicator)
    TextView tv_unreadBtnIndicator;

    @BindView(R.id.unread_btn)
    LinearLayout ll_unreadBtn;

    @BindView(R.id.notice_list)
    ListView lv_noticeList;

    @BindView(R.id.fl_refresh_layout)
    MyPtrFramLayout fl_RefreshLayout;

    @BindView(R.id.no_data_layout)
    LinearLayout ll_noDataLayout;

    @BindView(R.id.err_layout)
    LinearLayout ll_ErrLayout;

    @BindView(R.id.base_err_txt)
    TextView tv_baseErrTip;

    @BindView(R.id.base_err_btn)
    TextView tv_baseErrBtn;

    private View foot_view;

    private LoadingMoreFootView lm_foot_view;

    private SystemNoticePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice_layout);
        ButterKnife.bind(this);
        setMyTitle(R.string.system_notice_title);
        setRightBtn(R.string.system_notice_title_right_text);

        // The footer must go in before the presenter sets the adapter, since older Android
        // versions reject addFooterView after setAdapter.
        addFootView();
        presenter = new SystemNoticePresenter(this);
        presenter.bindAdapterOfList();
        presenter.addListItemListener(lv_noticeList);
        presenter.addRefreshOnList(lv_noticeList, fl_RefreshLayout);
        // The screen opens on the unread tab and issues the first page request.
        presenter.checkoutUnreadList();
    }

    /**
     * Coming back to this screen reloads the current tab from page 0 through the pull-to-refresh
     * handler.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        showRefreshAnima();
    }

    @Override
    public void onRightBtnClick(View v) {
        // Marks every notice read; on success the presenter switches to the read tab.
        presenter.doreadAllRequst();
    }

    @OnClick(value = {R.id.read_btn, R.id.unread_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.read_btn:
                presenter.checkoutReadList();
                break;
            case R.id.unread_btn:
                presenter.checkoutUnreadList();
                break;
        }
    }

    /**
     * The footer stays in the list for good and only its inner view is shown or hidden, so it
     * always takes the last list position. The presenter's item listeners check the index against
     * the data size for that reason.
     */
    private void addFootView() {
        foot_view = getLayoutInflater().inflate(R.layout.refresh_view_foot_view_layout, null);
        lm_foot_view = (LoadingMoreFootView) foot_view.findViewById(R.id.lm_foot_view);
        lv_noticeList.addFooterView(foot_view);
        lm_foot_view.setVisibility(View.GONE);
        ll_noDataLayout.setVisibility(View.GONE);
        ll_ErrLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLetterList(SystemNoticeListAdapter adapter) {
        if (adapter != null) {
            lv_noticeList.setAdapter(adapter);
        }
    }

    @Override
    public void checkoutUnreadBtn() {
        tv_unreadBtnIndicator.setSelected(true);
        tv_readBtnIndicator.setSelected(false);
        tv_unreadText.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
        tv_readText.setTextColor(baseActivity.getResources().getColor(R.color.black));
    }

    @Override
    public void checkoutReadBtn() {
        tv_unreadBtnIndicator.setSelected(false);
        tv_readBtnIndicator.setSelected(true);
        tv_readText.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
        tv_unreadText.setTextColor(baseActivity.getResources().getColor(R.color.black));
    }

    /**
     * autoRefresh runs the handler's onRefreshBegin, which resets paging to page 0.
     */
    @Override
    public void showRefreshAnima() {
        fl_RefreshLayout.autoRefresh();
    }

    @Override
    public void goneRefreshAnima() {
        fl_RefreshLayout.refreshComplete();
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
     * The list, empty view and error view are exclusive; each show method makes one visible and
     * hides the other two.
     */
    @Override
    public void showNoticeListView() {
        ll_noDataLayout.setVisibility(View.GONE);
        ll_ErrLayout.setVisibility(View.GONE);
        lv_noticeList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDataView() {
        ll_noDataLayout.setVisibility(View.VISIBLE);
        ll_ErrLayout.setVisibility(View.GONE);
        lv_noticeList.setVisibility(View.GONE);
    }

    /**
     * Other ErrType values keep the previous tip text. The retry button asks again for the current
     * page of the current tab.
     */
    @Override
    public void showErrView(ErrType errType) {
        ll_ErrLayout.setVisibility(View.VISIBLE);
        ll_noDataLayout.setVisibility(View.GONE);
        lv_noticeList.setVisibility(View.GONE);

        switch (errType) {
            case DATA_ERR:
                tv_baseErrTip.setText(getResources().getString(R.string.data_err_txt));
                break;
            case NET_ERR:
                tv_baseErrTip.setText(getResources().getString(R.string.net_err_txt));
                break;
        }

        // Setting the listener again replaces the previous one, so repeated errors leave a single
        // retry handler.
        tv_baseErrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.doGetUnReadListRequst();
            }
        });

    }

    /**
     * notice_id is final so the confirm listener can capture it. Cancel only dismisses; confirm
     * sends the delete first.
     */
    @Override
    public void showDeleteDialog(final String notice_id) {
        DialogHelp.getDialogShow(this,
                "",
                getResources().getString(R.string.system_notice_delete_notice_tips),
                getResources().getString(R.string.system_notice_delete_notice_dialog_no),
                getResources().getColor(R.color.add_or_modify_photo_delete_dialog_no_btn),
                getResources().getString(R.string.system_notice_delete_notice_dialog_ok),
                getResources().getColor(R.color.add_or_modify_photo_delete_dialog_ok_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.doDeleteNoticeRequst(notice_id);
                        dialog.dismiss();
                    }
                });
    }
}
