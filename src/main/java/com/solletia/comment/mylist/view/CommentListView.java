/*
 * Contract for the comment list screen: whoever loads the data pushes banners, tab labels and the
 * list result into it, and tells it when a refresh ends or a request fails.
 */
package com.solletia.comment.mylist.view;

import com.solletia.comment.mylist.model.entity.BannerVo;
import com.solletia.comment.mylist.model.entity.CommentListResult;
import com.solletia.comment.mylist.model.entity.LableItemVo;

import java.util.List;

/**
 * 我的点评列表页面
 */
public interface CommentListView {
    void loadBanner(List<BannerVo> banner);

    void initTab(List<LableItemVo> list);

    void loadView(CommentListResult commentListResult);

    void showDialog();

    void refreshComplete();

    void error(Throwable e);
}
