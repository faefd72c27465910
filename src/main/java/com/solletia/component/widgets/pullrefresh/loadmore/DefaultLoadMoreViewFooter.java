/*
 * Supplies a load-more footer made of one centered TextView. Each state method rewrites its text
 * and decides whether tapping it calls the load-more click listener: the normal and failed states
 * are clickable, while the loading, no-more and hidden-hint states clear the listener.
 */
package com.solletia.component.widgets.pullrefresh.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;

/**
 * 默认的加载更多底部：一行文字提示
 */
public class DefaultLoadMoreViewFooter implements ILoadMoreViewFactory {

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreView();
    }

    public static class LoadMoreView implements ILoadMoreView {

        protected TextView footView;
        protected View.OnClickListener onClickLoadMoreListener;

        @Override
        public void init(FootViewAdder footViewAdder, View.OnClickListener onClickLoadMoreListener) {
            // The footer is built with the list view's context. init must run before any show
            // method, since those dereference footView.
            TextView textView = new TextView(footViewAdder.getContentView().getContext());
            textView.setGravity(Gravity.CENTER);
            // Full width and 44dp tall; PtrLocalDisplay uses density 1 if it was never
            // initialised.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PtrLocalDisplay.dp2px(44)));
            // Whatever addFootView returns is kept and cast back to TextView.
            footView = (TextView) footViewAdder.addFootView(textView);
            this.onClickLoadMoreListener = onClickLoadMoreListener;
            // The footer starts in the clickable normal state.
            showNormal();
        }

        @Override
        public void showNormal() {
            footView.setText("点击加载更多");
            footView.setOnClickListener(onClickLoadMoreListener);
        }

        @Override
        public void showNomore() {
            footView.setText("已经加载完毕");
            footView.setOnClickListener(null);
        }

        @Override
        public void noShowNoMore() {
            footView.setText("");
            footView.setOnClickListener(null);
        }

        @Override
        public void showLoading() {
            footView.setText("正在加载中...");
            // Clearing the listener while loading stops repeated taps from starting another load.
            footView.setOnClickListener(null);
        }

        @Override
        public void showFail(Exception e) {
            footView.setText("加载失败，点击重新加载");
            footView.setOnClickListener(onClickLoadMoreListener);
        }

        @Override
        public void setFooterVisibility(boolean isVisible) {
            // GONE, not INVISIBLE, so a hidden footer takes no space.
            footView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
