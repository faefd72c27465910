package com.solletia.component.widgets.pullrefresh.loadmore;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 上拉加载更多的底部 View 工厂
 */
public interface ILoadMoreViewFactory {

    ILoadMoreView madeLoadMoreView();

    /**
     * 底部加载更多的 View
     */
    interface ILoadMoreView {

        /**
         * 初始化：用 footViewAdder 把底部 View 加到列表里；onClickLoadMoreListener 为点击底部重新加载
         */
        void init(FootViewAdder footViewAdder, OnClickListener onClickLoadMoreListener);

        /**
         * 可上拉加载的普通状态
         */
        void showNormal();

        /**
         * 没有更多数据
         */
        void showNomore();

        /**
         * 没有更多数据，但不显示提示
         */
        void noShowNoMore();

        /**
         * 加载中
         */
        void showLoading();

        /**
         * 加载失败
         */
        void showFail(Exception e);

        void setFooterVisibility(boolean isVisible);
    }

    /**
     * 往列表底部添加 View
     */
    interface FootViewAdder {

        /**
         * 放底部 View 的列表（取 Context 用）
         */
        View getContentView();

        View addFootView(View view);

        View addFootView(int layoutId);
    }
}
