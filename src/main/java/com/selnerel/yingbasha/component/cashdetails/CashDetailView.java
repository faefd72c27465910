/*
 * Callback contract for a cash-detail screen, covering loaded data, a data error and a network
 * error.
 */
package com.selnerel.yingbasha.component.cashdetails;

public interface CashDetailView {
    void showData(CashDetailResult result);
    void showDataError();
    void showNetError();
}
