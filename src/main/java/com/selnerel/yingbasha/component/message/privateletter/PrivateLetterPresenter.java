/*
 * Loads the private-letter list a page at a time and keeps the received items in allDatas, the
 * list the adapter displays. A pull-down refresh resets the page index _pn to 0, and a load-more
 * request reuses the current _pn. Each HTTP callback first stops the refresh and load-more
 * animations and then either merges the page or shows an error view. _pn advances only when a
 * non-empty page arrives, so it always names the next page to request.
 */
package com.selnerel.yingbasha.component.message.privateletter;

import android.widget.ListView;

import com.selnerel.yingbasha.component.message.privateletter.vo.PrivateLetterListResult;
import com.selnerel.yingbasha.component.message.privateletter.vo.PrivateLetterListVo;
import com.selnerel.yingbasha.component.message.privateletter.vo.PrivateLetterVo;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.ErrType;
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

public class PrivateLetterPresenter {
    private PrivateLetterView view;
    private BaseActivity mContext;
    private BottomUpdataManager bottomUpdataManager;
    private PrivateLetterListAdapter listAdapter;

    /**
     * Zero-based index of the next page. It is sent as _pn together with _size, which is the page
     * size of 20.
     */
    private int _pn = 0;
    private int _size = 20;
    /**
     * The adapter receives this same instance, so pages must be changed in place with clear and
     * addAll, and not by replacing the list, for notifyDataSetChanged to show them.
     */
    private List<PrivateLetterVo> allDatas = new ArrayList<>();

    String GET_LETTER_LIST_TAG = "get_letter_List_Tag";

    public PrivateLetterPresenter(PrivateLetterActivity activity) {
        this.view = activity;
        this.mContext = activity;
        bottomUpdataManager = new BottomUpdataManager();
    }

    void addRefreshOnList(MyPtrFramLayout refreshView, ListView lv_privateLetterList) {
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always starts again from the first page. The old items are cleared only
                // once that page arrives with content.
                _pn = 0;
                doGetLetterListRequst();

            }
        });

        bottomUpdataManager.setLoadListener(lv_privateLetterList, new BottomUpdataListener() {
            @Override
            public void showTop(boolean isShow) {

            }

            @Override
            public void onScroll() {

            }

            @Override
            public void loadMore() {
                // Requests the page in _pn, which already points past the last page that arrived.
                doGetLetterListRequst();
                view.showloadingMoreAnima();
            }
        });
    }

    public void bindAdapterOfList() {
         listAdapter = new PrivateLetterListAdapter(mContext,allDatas);
         view.showLetterList(listAdapter);
    }

    public void doGetLetterListRequst() {
        GsonHttp<PrivateLetterListResult> httpCallback = new GsonHttp<PrivateLetterListResult>(mContext, PrivateLetterListResult.class) {
            @Override
            protected void doExecuteSuccess(PrivateLetterListResult obj) {
                view.goneloadingMoreAnima();
                view.goneRefreshAnima();
                // With null data the animations stop but the list and the page index stay as they
                // were.
                if (obj.getData() != null) {
                    bindDatasOnView(obj.getData());
                }
            }

            @Override
            protected void doExecuteFailed(PrivateLetterListResult obj) {
                view.goneRefreshAnima();
                view.goneloadingMoreAnima();
                view.showErrView(ErrType.DATA_ERR);
            }

            @Override
            protected void doExecuteBackground(PrivateLetterListResult obj) {

            }

            @Override
            protected void doNetFailed() {
                view.goneRefreshAnima();
                view.goneloadingMoreAnima();
                view.showErrView(ErrType.NET_ERR);
            }
        };
        HttpBean httpBean = new HttpBean();
        Map<String, Object> postData = new HashMap<>();

        postData.put("_pn", _pn);
        postData.put("_size", _size);

        httpBean.setmPostData(postData);
        httpBean.setBaseUrl("/ybs/my/message/letter/lists");
        httpBean.setHttp_tag(GET_LETTER_LIST_TAG);
        new HttpTask(httpBean, httpCallback, mContext);
    }

    private void bindDatasOnView(PrivateLetterListVo letterListVo) {
        if (letterListVo != null) {
            // A total of 0 shows the empty view, and the list check below still runs.
            if (letterListVo.getTotal() == 0) {
                view.showNoDataView();
            }
            if (letterListVo.getList() != null && letterListVo.getList().size() > 0) {
                if (_pn == 0) {
                    // Clearing only for page 0 makes a refresh replace the list, while later pages
                    // append to it.
                    allDatas.clear();
                }

                // This runs before the new items are added, so it compares total with the count
                // held before this page. Example with a total of 25: page 0 brings 20 items, the
                // size is 0 after the clear, so true is passed and the size becomes 20. Page 1
                // brings 5 items, the size 20 is not 25, so true is passed again and the size
                // becomes 25.
                if (letterListVo.getTotal() == allDatas.size()) {
                    bottomUpdataManager.setLoading(false);
                    view.showNoMoreDataView();
                } else {
                    bottomUpdataManager.setLoading(true);
                }
                // The page index advances only after a non-empty page.
                _pn++;

                allDatas.addAll(letterListVo.getList());
                listAdapter.notifyDataSetChanged();
            } else {
                // An empty page means no letters at all when it is page 0, and the end of the list
                // on any later page.
                if(_pn == 0){
                    view.showNoDataView();
                }else {
                    view.showNoMoreDataView();
                }
            }
        }
    }
}
