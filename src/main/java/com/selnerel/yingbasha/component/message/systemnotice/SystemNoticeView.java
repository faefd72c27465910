/*
 * Screen operations for a system notice list: refresh and load-more animations, error, empty, list
 * and no-more states, unread and read buttons, a delete dialog for one notice id, and attaching
 * the list adapter.
 */
package com.selnerel.yingbasha.component.message.systemnotice;

import com.obrirex.hunbasha.common.ErrType;

public interface SystemNoticeView {

    public void showRefreshAnima ();
    public void goneRefreshAnima ();
    public void showloadingMoreAnima ();
    public void goneloadingMoreAnima ();
    public void showErrView (ErrType errType);
    public void showNoDataView ();
    public void showNoticeListView ();
    public void showNoMoreDataView ();
    public void checkoutUnreadBtn ();
    public void checkoutReadBtn ();
    public void showDeleteDialog (String notice_id);
    public void showLetterList (SystemNoticeListAdapter listAdapter);
}
