/*
 * Defines what a coupon list view must handle: the presenter hands it each loaded page with its
 * items, reports failures, and shows or dismisses a request dialog.
 */
package com.solletia.activities;

import com.solletia.component.base.IEvent;
import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;

import java.util.List;

public interface ICouponListView<T> extends IRequestDialogHandler, IUiHandler, IEvent {

    void onGetListSuccess(int page, List<T> result);

    void onError(Throwable throwable);

    void onCommonCall(Throwable throwable);

    void showDialog();

    void dismissDialog();

}
