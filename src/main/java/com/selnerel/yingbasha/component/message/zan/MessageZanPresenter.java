/*
 * Loads zan messages page by page and feeds them to a MessageZanView. Pull-to-refresh resets the
 * page index to zero and reloads, while reaching the list bottom requests the next page. Each
 * response goes to bindDatasOnView, which appends to allDatas, the same list the adapter was built
 * on, so notifyDataSetChanged shows the new rows. The adapter must be bound before the first
 * response arrives.
 */
package com.selnerel.yingbasha.component.message.zan;

import android.widget.ListView;

import com.selnerel.yingbasha.component.message.zan.adaper.ZanMessageListAdapter;
import com.selnerel.yingbasha.component.message.zan.vo.ZanMessageListResult;
import com.selnerel.yingbasha.component.message.zan.vo.ZanMessageListVo;
import com.selnerel.yingbasha.component.message.zan.vo.ZanMessageVo;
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

public class MessageZanPresenter {
    private MessageZanView view;
    private BottomUpdataManager bottomUpdataManager;
    private ZanMessageListAdapter listAdapter;
    private List<ZanMessageVo> allDatas;
    /**
     * Zero-based page index sent as _pn; it advances only after a non-empty page is stored.
     */
    private int _pn = 0;
    private int _size = 20;
    private BaseActivity mContext;
    String GET_ZAN_MESSAGE_LIST_TAG = "get_zan_message_list_tag";

    /**
     * The activity serves both as the view and as the BaseActivity context for the adapter and the
     * HTTP calls.
     */
    public MessageZanPresenter(MessageZanActivity view){
        this.view = view;
        mContext = view;
        bottomUpdataManager = new BottomUpdataManager();
        allDatas = new ArrayList<>();
    }

    public void bindAdapterOnList(){
        listAdapter = new ZanMessageListAdapter(mContext,allDatas);
        view.showMessageList(listAdapter);
    }

    public void initListRefresh(ListView lv_messageZanList, MyPtrFramLayout fl_refreshLayout) {
        fl_refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                _pn = 0;
                doGetZanMessageListRequst();
            }
        });

        bottomUpdataManager.setLoadListener(lv_messageZanList, new BottomUpdataListener() {
            @Override
            public void loadMore() {
                view.showloadingMoreAnima();
                doGetZanMessageListRequst();
            }

            @Override
            public void showTop(boolean isBottom) {

            }

            @Override
            public void onScroll() {

            }
        });
    }

    /**
     * Sends the current _pn and _size; both loading animations are hidden on every outcome, and a
     * failed result shows DATA_ERR while a failed network call shows NET_ERR.
     */
    public void doGetZanMessageListRequst() {
        GsonHttp listHttpCallback = new GsonHttp<ZanMessageListResult>(mContext,ZanMessageListResult.class) {
            @Override
            protected void doExecuteSuccess(ZanMessageListResult obj) {
                view.goneloadingMoreAnima();
                view.goneRefreshAnima();
                // A success without data hides the animations but changes nothing else.
                if (obj.getData() != null){
                    bindDatasOnView(obj.getData());
                }
            }

            @Override
            protected void doExecuteFailed(ZanMessageListResult err) {
                view.goneRefreshAnima();
                view.goneloadingMoreAnima();
                view.showErrView(ErrType.DATA_ERR);
            }

            @Override
            protected void doExecuteBackground(ZanMessageListResult obj) {

            }

            @Override
            protected void doNetFailed() {
                view.goneRefreshAnima();
                view.goneloadingMoreAnima();
                view.showErrView(ErrType.NET_ERR);
            }
        };

        HttpBean bean = new HttpBean();
        Map<String,Object> map = new HashMap<>();
        map.put("_pn",_pn);
        map.put("_size",_size);
        bean.setmPostData(map);
        bean.setBaseUrl("/ybs/my/message/support/lists");
        bean.setHttp_tag(GET_ZAN_MESSAGE_LIST_TAG);
        HttpTask task = new HttpTask(bean,listHttpCallback,mContext);
    }

    /**
     * With total 45 and _size 20: page 0 brings 20, and 0+20 is not 45, so setLoading(false); page
     * 1 brings 20, giving 40; page 2 brings 5, and 40+5 equals 45, so setLoading(true) and the
     * no-more footer appear.
     */
    private void bindDatasOnView(ZanMessageListVo data) {
        if (data != null){
            // A total of zero shows the empty view even if a list follows.
            if (data.getTotal() == 0){
                view.showNoDataView();
            }

            if (data.getList() != null && data.getList().size() > 0){
                // Clearing on a refresh happens before the total check, so that sum counts only
                // the new page.
                if (_pn == 0){
                    allDatas.clear();
                }

                // stop paging once this page brings the list up to the total
                if (data.getTotal() == allDatas.size() + data.getList().size()){
                    bottomUpdataManager.setLoading(true);
                    view.showNoMoreDataView();
                }else{
                    bottomUpdataManager.setLoading(false);
                }

                // Advancing _pn here means the next load-more asks for the following page.
                _pn++;
                allDatas.addAll(data.getList());
                listAdapter.notifyDataSetChanged();
            }else if (_pn == 0){
                view.showNoDataView();
            }else{
                view.showNoMoreDataView();
            }
        }
    }
}
