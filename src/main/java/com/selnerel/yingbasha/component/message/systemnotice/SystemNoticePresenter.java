/*
 * Drives the system notice screen: it pages notices from the server into one list shared with the
 * adapter, switches between unread and read notices, and marks all notices read or deletes one.
 * Pull-to-refresh and tab switches reset the page index _pn to 0, while reaching the bottom
 * requests the next page with the current index. Each list response goes through bindDataOnView,
 * which replaces or appends items, advances _pn and tells the view which state to show.
 * bindAdapterOfList must run before the first response arrives, because bindDataOnView notifies
 * listAdapter.
 */
package com.selnerel.yingbasha.component.message.systemnotice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.message.systemnotice.noticedetails.NoticeDetailsActivity;
import com.selnerel.yingbasha.component.message.systemnotice.vo.SystemNoticeListResult;
import com.selnerel.yingbasha.component.message.systemnotice.vo.SystemNoticeListVo;
import com.selnerel.yingbasha.component.message.systemnotice.vo.SystemNoticeVo;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemNoticePresenter {

    private SystemNoticeView view;

    private BaseActivity mContext;

    /**
     * Type sent with each list request: "1" for unread, "0" for read. Being static, it is shared
     * by every presenter instance and holds the last value set.
     */
    public static String TYPE;

    private BottomUpdataManager bottomUpdataManager;

    private SystemNoticeListAdapter listAdapter;

    /**
     * Zero-based index of the next page to request; bindDataOnView increments it only after a
     * non-empty page.
     */
    private int _pn = 0;

    private int _size = 20;

    /**
     * The same list object is handed to the adapter, so it is cleared and filled in place, never
     * replaced.
     */
    private List<SystemNoticeVo> allDatas;

    String GET_UNREAD_LIST_TAG = "get_unread_List_Tag";

    String NOTICE_READ_ALL_TAG = "notice_read_all_tag";

    String DELETE_NOTICE_TAG = "delete_notice_tag";

    /**
     * The activity serves both as the view interface and as the context for requests, toasts and
     * intents.
     */
    public SystemNoticePresenter(SystemNoticeActivity mView) {
        this.view = mView;
        this.mContext = mView;
        this.TYPE = "1";
        bottomUpdataManager = new BottomUpdataManager();
        allDatas = new ArrayList<>();
    }

    public void bindAdapterOfList() {
        listAdapter = new SystemNoticeListAdapter(mContext, allDatas);
        view.showLetterList(listAdapter);
    }

    public void addListItemListener(ListView listView) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only notices carrying HTML content open the detail screen, which receives the
                // id, the HTML and the send time as extras.
                if (position < allDatas.size() && allDatas != null) {

                    if (allDatas.get(position) != null) {
                        SystemNoticeVo vo = allDatas.get(position);

                        if (allDatas.get(position).getHtml_content() != null) {

                            Intent intent = new Intent(mContext, NoticeDetailsActivity.class);

                            intent.putExtra("notice_details_notice_id", vo.getNotice_id());

                            intent.putExtra("notice_details_html", vo.getHtml_content());

                            intent.putExtra("notice_details_time", vo.getSend_date());

                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // the footer view has no notice behind it
                if (position >= allDatas.size()) {
                    return false;
                }

                SystemNoticePresenter.this.view.showDeleteDialog(allDatas.get(position).getNotice_id());
                // Returning true consumes the long press so the item click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * A pull resets _pn to 0 so the first page replaces the list; loadMore keeps _pn so the next
     * page is appended.
     */
    public void addRefreshOnList(ListView listView, MyPtrFramLayout refreshLayout) {
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                _pn = 0;
                doGetUnReadListRequst();
            }
        });

        bottomUpdataManager.setLoadListener(listView, new BottomUpdataListener() {
            @Override
            public void loadMore() {
                view.showloadingMoreAnima();
                doGetUnReadListRequst();
            }

            @Override
            public void onScroll() {

            }

            @Override
            public void showTop(boolean isShow) {

            }
        });
    }

    /**
     * Switching tabs resets paging and reloads from the first page; the view updates its tab
     * buttons before the request goes out.
     */
    public void checkoutUnreadList() {
        TYPE = "1";
        view.checkoutUnreadBtn();
        _pn = 0;
        doGetUnReadListRequst();
    }

    public void checkoutReadList() {
        TYPE = "0";
        view.checkoutReadBtn();
        _pn = 0;
        doGetUnReadListRequst();
    }

    /**
     * Sends _pn, _size and TYPE as post data; every outcome hides both the refresh and the
     * load-more animation so neither keeps spinning after a reply.
     */
    public void doGetUnReadListRequst() {

        GsonHttp callback = new GsonHttp<SystemNoticeListResult>(mContext, SystemNoticeListResult.class) {
            @Override
            protected void doExecuteSuccess(SystemNoticeListResult elt) {

                view.goneRefreshAnima();

                view.goneloadingMoreAnima();

                // A response without data leaves the list and the view state unchanged.
                if (elt.getData() != null) {
                    bindDataOnView(elt.getData());
                }
            }

            @Override
            protected void doExecuteBackground(SystemNoticeListResult o) {

            }

            @Override
            protected void doExecuteFailed(SystemNoticeListResult elt) {

                view.goneRefreshAnima();

                view.goneloadingMoreAnima();

                // The error view is typed by callback: DATA_ERR from doExecuteFailed, NET_ERR from
                // doNetFailed.
                view.showErrView(ErrType.DATA_ERR);
            }

            @Override
            protected void doNetFailed() {

                view.goneRefreshAnima();

                view.goneloadingMoreAnima();

                view.showErrView(ErrType.NET_ERR);
            }
        };

        HttpBean bean = new HttpBean();

        Map<String, Object> user_params = new HashMap<String, Object>();
        user_params.put("_pn", _pn);
        user_params.put("_size", _size);
        user_params.put("type", TYPE);

        bean.setmPostData(user_params);

        bean.setBaseUrl("/ybs/my/message/notice/lists");

        bean.setHttp_tag(GET_UNREAD_LIST_TAG);

        new HttpTask(bean, callback, mContext);
    }

    /**
     * Marks all notices read; on success it switches to the read tab, which resets paging and
     * reloads the list.
     */
    public void doreadAllRequst() {

        GsonHttp http = new GsonHttp<BaseResult>(mContext, BaseResult.class) {
            @Override
            protected void doExecuteSuccess(BaseResult elt) {
                mContext.showToast(mContext.getResources().getString(R.string.system_notice_operation_ok));
                checkoutReadList();
            }

            @Override
            protected void doExecuteBackground(BaseResult o) {

            }

            @Override
            protected void doExecuteFailed(BaseResult elt) {
                mContext.showToast(mContext.getResources().getString(R.string.system_notice_operation_err));
            }

            @Override
            protected void doNetFailed() {
                mContext.showToast(mContext.getResources().getString(R.string.system_notice_operation_err));
            }
        };

        HttpBean bean = new HttpBean();

        bean.setPost(true);

        bean.setBaseUrl("/ybs/my/message/notice/_batch_read");

        bean.setHttp_tag(NOTICE_READ_ALL_TAG);

        new HttpTask(bean, http, mContext);

    }

    /**
     * Deletes one notice by id; on success it shows a toast and asks the view for the refresh
     * animation, issuing no list request itself.
     */
    public void doDeleteNoticeRequst(String notice_id) {

        GsonHttp http = new GsonHttp<BaseResult>(mContext, BaseResult.class) {
            @Override
            protected void doExecuteSuccess(BaseResult elt) {

                mContext.showToast(mContext.getResources().getString(R.string.system_notice_operation_ok));

                view.showRefreshAnima();
            }

            @Override
            protected void doExecuteBackground(BaseResult o) {

            }

            @Override
            protected void doExecuteFailed(BaseResult elt) {
                mContext.showToast(mContext.getResources().getString(R.string.system_notice_operation_err));
            }

            @Override
            protected void doNetFailed() {
                mContext.showToast(mContext.getResources().getString(R.string.system_notice_operation_err));
            }
        };

        HttpBean bean = new HttpBean();

        Map<String, Object> maps = new HashMap<>();
        maps.put("notice_id", notice_id);

        bean.setmPostData(maps);
        bean.setPost(true);
        bean.setBaseUrl("/ybs/my/message/notice/_delete");
        bean.setHttp_tag(DELETE_NOTICE_TAG);

        new HttpTask(bean, http, mContext, true);
    }


    /**
     * Merges one page into allDatas. Example with total 45 and _size 20: page 0 clears the list
     * and adds 20 items (20 ≠ 45, so setLoading(false), and _pn becomes 1); page 1 brings the list
     * to 40; page 2 adds 5, reaching 45, so setLoading(true) runs, the no-more view shows and _pn
     * becomes 3.
     */
    private void bindDataOnView(SystemNoticeListVo vo) {
        if (vo != null) {

            // A reported total of 0 shows the empty view before the list itself is checked.
            if (vo.getTotal() == 0) {
                view.showNoDataView();
            }

            if (vo.getList() != null && vo.getList().size() > 0) {

                view.showNoticeListView();

                // The first page replaces whatever was shown before, such as the other tab's
                // notices.
                if (_pn == 0) {
                    allDatas.clear();
                }

                allDatas.addAll(vo.getList());

                if (vo.getTotal() == allDatas.size()) {
                    bottomUpdataManager.setLoading(true);

                    if (vo.getTotal() == 0) {
                        view.showNoDataView();
                    } else {
                        view.showNoMoreDataView();
                    }
                } else {
                    bottomUpdataManager.setLoading(false);
                }

                _pn++;

                listAdapter.notifyDataSetChanged();
            } else {
                // An empty page leaves _pn unchanged: on page 0 it means there are no notices, and
                // on a later page it means the end was reached.
                if (_pn == 0) {
                    view.showNoDataView();
                } else {
                    view.showNoMoreDataView();
                }
            }
        }
    }
}
