/*
 * Contract for starting a store search, implemented by SearchStorePresenterImpl.
 */
package com.solletia.common.search.searchresult.store;

public interface SearchStorePresenter {
    void doStoreSearch();
}
