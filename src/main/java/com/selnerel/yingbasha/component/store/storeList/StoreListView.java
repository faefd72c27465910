/*
 * Callbacks the store list screen implements: setup steps, refresh completion, failure and empty
 * states, and building tabs and the list from a StoreListResult.Data.
 */
package com.selnerel.yingbasha.component.store.storeList;

import com.selnerel.yingbasha.component.store.storeList.result.StoreListResult;

public interface StoreListView {

    public void getIntentData();
    public void addListener ();
    public void requestStoreListData();

    public void showNetErr();
    public void showNoData();
    public void completeRefresh();
    public void showDataErr();

    public void initTab(StoreListResult.Data data);
    public void initList(StoreListResult.Data data);

}
