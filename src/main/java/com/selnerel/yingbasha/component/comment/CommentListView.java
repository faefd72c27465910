/*
 * Screen contract: the presenter calls initView or the two error methods, and the other methods
 * are the screen's own setup steps.
 */
package com.selnerel.yingbasha.component.comment;

import com.selnerel.yingbasha.component.comment.result.CommentListResult;

public interface CommentListView {

	void getIntentData();

	void requestTabData();

	void initView(CommentListResult.Data data);

	void setTabPagerIndicator();

	void addListener();

	void showDataErr();

	void showNetErr();
}
