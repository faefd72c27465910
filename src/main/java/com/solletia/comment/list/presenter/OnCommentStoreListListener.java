/*
 * Reports a comment store list load: the data plus its page index on success, the throwable on
 * failure.
 */
package com.solletia.comment.list.presenter;

import com.solletia.comment.list.model.entity.CommentStoreDataList;

public interface OnCommentStoreListListener {

    void onSuccessCommentList(CommentStoreDataList storeDataList,int pageIndex);
    void onErrorCommentList(Throwable throwable);


}
