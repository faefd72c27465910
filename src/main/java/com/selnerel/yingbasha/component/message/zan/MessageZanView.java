/*
 * Callbacks MessageZanPresenter uses to drive the zan message screen: attach the list adapter,
 * start or stop the refresh and load-more animations, and show empty, no-more or error states.
 */
package com.selnerel.yingbasha.component.message.zan;

import com.selnerel.yingbasha.component.message.zan.adaper.ZanMessageListAdapter;
import com.obrirex.hunbasha.common.ErrType;

public interface MessageZanView {

    public void showMessageList(ZanMessageListAdapter adapter);
    public void showRefreshAnima ();
    public void goneRefreshAnima ();
    public void showloadingMoreAnima ();
    public void goneloadingMoreAnima ();
    public void showNoMoreDataView ();
    public void showNoDataView ();
    public void showErrView (ErrType errType);
}
