/*
 * Same three hooks as BottomUpdataListener, except that onScroll also receives the
 * ObservableScrollView and four ints: l, t, oldl and oldt.
 */
package com.obrirex.hunbasha.pulltorefresh;

import com.obrirex.hunbasha.View.ObservableScrollView;

public interface BottomUpdataListenerForScrollview {

	abstract void loadMore();

	abstract void showTop(boolean showTop);

	abstract void onScroll(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
