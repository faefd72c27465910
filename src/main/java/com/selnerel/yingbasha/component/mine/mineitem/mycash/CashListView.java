package com.selnerel.yingbasha.component.mine.mineitem.mycash;

import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashResult;

/**
 * 关于红包页面处理的类
 */
public interface CashListView {

	/*开始刷新*/
	void startRefresh();
	
	/*结束刷新*/
	void stopRefresh();
	
	/*获取数据成功*/
	void getInfoSuccess(MineCashResult  result);
	
	/*获取数据失败*/
	void getInfoFailed(MineCashResult  result);
}
