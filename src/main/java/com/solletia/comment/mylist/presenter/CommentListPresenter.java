/*
 * loadData takes parameters built by the caller and a flag for whether the loading dialog is
 * shown.
 */
package com.solletia.comment.mylist.presenter;

import java.util.HashMap;

/**
 * 我的点评：状态筛选数量、列表、顶部 banner
 */
public interface CommentListPresenter {
    void getFilterCount();

    void loadData(HashMap<String, Object> params, boolean isShowDialog);

    void getBannerData();
}
