/*
 * Callback contract with three hooks: load more, show top with a flag, and a scroll notice.
 */
package com.obrirex.hunbasha.pulltorefresh;

public interface BottomUpdataListener {

	abstract void loadMore();
	abstract void showTop(boolean showTop);
	abstract void onScroll();
}
