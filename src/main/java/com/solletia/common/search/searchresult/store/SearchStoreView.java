/*
 * Callback that SearchStorePresenterImpl invokes with a message string.
 */
package com.solletia.common.search.searchresult.store;

public interface SearchStoreView {
    void success(String msg);
}
