/*
 * Requests the activity makes: hot recommendation tags, and store-name suggestions for a keyword
 * by page.
 */
package com.solletia.common.search.searchbefore;

public interface SearchBeforePresenter {
    void doRequestHotRecommend();

    void doRequestAssociate(String keyword, int pageNum);
}
