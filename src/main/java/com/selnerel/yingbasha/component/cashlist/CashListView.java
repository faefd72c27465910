/*
 * Callbacks the coupon-list presenter uses to report data, errors and the end of a refresh.
 */
package com.selnerel.yingbasha.component.cashlist;

public interface CashListView {

	
	//显示数据
	public void showData(CashListResult result);
	
	//显示一场
	public void showNetError();
	public void showDataError();
	
	//结束下拉刷新
	public void stopRefresh();
}
