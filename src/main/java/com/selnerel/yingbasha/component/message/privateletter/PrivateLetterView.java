/*
 * Callbacks the presenter uses to drive the screen: the adapter, the refresh and load-more
 * animations, and the empty, end-of-list and error states.
 */
package com.selnerel.yingbasha.component.message.privateletter;

import com.obrirex.hunbasha.common.ErrType;

public interface PrivateLetterView {
    void showLetterList(PrivateLetterListAdapter privateLetterListAdapter);
    void goneRefreshAnima();
    void showRefreshAnima();
    void goneloadingMoreAnima();
    void showloadingMoreAnima();
    void showNoMoreDataView();
    void showNoDataView();
    void showErrView(ErrType errType);
}
