/*
 * Callbacks through which the presenter delivers product detail or its errors.
 */
package com.selnerel.yingbasha.component.goodsdetails;

public interface GoodsDetailView {
	void showData(GoodDetailResult t);
	void showDataError();
	void showNetError();
}
