/*
 * Declares the store-comment actions a view layer triggers: indexed list loading, fetching two
 * button configurations, and praising or unpraising one comment.
 */
package com.solletia.comment.list.presenter;

import java.util.HashMap;

public interface CommentStorePresenter {
    /**
     * 评论列表
     *
     * @param index
     * @param params
     * @param isLoading
     */
    void loadStoreListCommentPresenter(int index, HashMap<String, Object> params, boolean isLoading);

    void getCommentBtnInfo();

    void getDpListRemandBtn(String storeId);

    void toPraise(String remarkId, String type, int position);
}
