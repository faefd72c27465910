/*
 * Callbacks the presenter uses to drive the comment list screen, plus the fragment's own data and
 * listener entry points. CommentListFragment implements them, and on success the presenter calls
 * finishRefresh before initList.
 */
package com.selnerel.yingbasha.component.comment.fragment;

import com.selnerel.yingbasha.component.comment.result.CommentListResult;

public interface CommentListFragmentView {
    /**
     * 获取评论数据
     *
     * @param page 哪一页
     */
    public void getData(int page);

    /**
     * 初始化list列表
     */

    public void initList(CommentListResult.Data data);

    /**
     * 获取数据失败 显示错误页面
     */
    public void showDataErr();

    /**
     * 初始化网络获取数据失败的一系列操作
     */
    public void showNetErr();

    /**
     * 添加监听
     */
    public void addLisenter();

    /**
     * 刷新完成
     */
    public void finishRefresh();

}
