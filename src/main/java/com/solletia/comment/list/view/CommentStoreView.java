/*
 * Calls the presenter makes on a store's comment list page. Page data arrives with its page
 * number, and the loading dialog is toggled through showDialog and dismissDialog.
 */
package com.solletia.comment.list.view;

import com.solletia.comment.list.model.entity.CommentBtnVo;
import com.solletia.comment.list.model.entity.CommentStoreDataList;
import com.solletia.component.http.HttpResult;

/**
 * 商家点评列表页面
 */
public interface CommentStoreView {
    void loadListData(CommentStoreDataList commentStoreDataList, int pageNum);

    void showDialog();

    void dismissDialog();

    void error(Throwable e);

    /**
     * Reports the new like state together with the list position of the item that changed.
     */
    void toPraise(boolean isPraise, int position);

    /**
     * Both button methods receive the raw HttpResult rather than unwrapped data, so the view
     * itself checks the result.
     */
    void showCommentBtn(HttpResult<CommentBtnVo> commentBtnVoHttpResult);

    void showRemandbtn(HttpResult<CommentBtnVo> commentBtnVoHttpResult);
}
