/*
 * Decides, at the end of a load, whether the target view shows its content, an empty page or an
 * error page, and hands the display to one BaseEmptyView created for the activity. The setters
 * load the text, image and optional jump button of those pages beforehand. endRefresh is for lists
 * and endRefreshNotList is for single results. A retry listener passed to either end method takes
 * precedence over the one stored by setNetWorkErrorView.
 */
package com.solletia.component.widgets.emptyview;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * 列表 / 页面的空状态帮助类：请求结束时按数据和错误决定显示内容、空页面还是网络错误页面（点击重试）
 */
public class AbEmptyViewHelper {

    private final View mTargetView;
    private final BaseEmptyView mBaseEmptyView;
    /**
     * The fallback retry action, used when an end method gets no listener of its own; it is null
     * until setNetWorkErrorView is called.
     */
    private View.OnClickListener mRetryListener;

    /**
     * @param targetView 有数据时显示的 View，空页面 / 错误页面显示在它的位置上
     */
    public AbEmptyViewHelper(View targetView, Activity activity) {
        mTargetView = targetView;
        mBaseEmptyView = new BaseEmptyView(activity);
    }

    public BaseEmptyView getBaseEmptyView() {
        return mBaseEmptyView;
    }

    /**
     * 空页面的文字和图片
     */
    public void setEmptyViewData(String emptyText, int emptyImage) {
        mBaseEmptyView.setEmptyData(emptyText, emptyImage);
    }

    /**
     * 空页面和错误页面用同样的文字和图片
     */
    public void setEmptyAnErrorViewData(String text, int image) {
        // Both setters are called so that the two pages show the same text and image.
        mBaseEmptyView.setEmptyData(text, image);
        mBaseEmptyView.setErrorData(text, image);
    }

    /**
     * 空页面和错误页面用同样的文字和图片，空页面下方加一个跳转按钮
     */
    public void setEmptyAndErrorWithJump(String text, String jumpText, int image, int jumpTextColor, View.OnClickListener jumpListener) {
        setEmptyAnErrorViewData(text, image);
        mBaseEmptyView.setJump(jumpText, jumpTextColor, jumpListener);
    }

    /**
     * 网络错误页面的点击重试
     */
    public void setNetWorkErrorView(View.OnClickListener retryListener) {
        mRetryListener = retryListener;
    }

    /**
     * 列表请求结束：有数据显示列表；没有数据时，出错显示错误页面（点击重试），否则显示空页面
     *
     * @param retryListener 为 null 时用 setNetWorkErrorView 设置的
     */
    public void endRefresh(List data, Throwable e, View.OnClickListener retryListener) {
        // Data wins over an error: a non-empty list hides the empty view even when e is set.
        if (data != null && !data.isEmpty()) {
            hideEmptyView();
        } else if (e != null) {
            // An error with no data shows the error page; when both listeners are null, null is
            // passed as the retry action.
            mBaseEmptyView.showErrorView(mTargetView, retryListener != null ? retryListener : mRetryListener);
        } else {
            // No data and no error shows the empty page with no click listener.
            mBaseEmptyView.showEmptyView(mTargetView, null);
        }
    }

    /**
     * 非列表请求结束：出错显示错误页面（点击重试），否则显示内容
     */
    public void endRefreshNotList(Throwable e, View.OnClickListener retryListener) {
        if (e != null) {
            mBaseEmptyView.showErrorView(mTargetView, retryListener != null ? retryListener : mRetryListener);
        } else {
            hideEmptyView();
        }
    }

    public void hideEmptyView() {
        mBaseEmptyView.hideEmptyView();
    }

    /**
     * 灰色页面盖住内容（加载失败）或移除
     */
    public void showGrayView(boolean show) {
        if (show) {
            // Passing false calls hideEmptyView, the same call that is used when content is shown.
            mBaseEmptyView.showGrayView(mTargetView);
        } else {
            hideEmptyView();
        }
    }
}
