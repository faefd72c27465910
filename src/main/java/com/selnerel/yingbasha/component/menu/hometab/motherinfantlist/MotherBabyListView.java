/*
 * Receives list pages, error notices and end-of-refresh calls from MotherBabyListPresenter.
 */
package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

public interface MotherBabyListView {
    void showDataError();
    void showNetError();
    void setData(MotherBabyListResult resultData);
    void stopRef();
}
