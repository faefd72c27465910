/*
 * Callbacks the presenter uses to update the conversation list, the refresh layout and the input
 * box.
 */
package com.selnerel.yingbasha.component.message.privateletter.letterdetails;

public interface LetterDetailsView {
	
	public void showDatasOnList(ChatRecordAdapter adapter);

	public void showLastMessage(int itemCount);
	
	public void showRefreshAnima();
	
	public void goneRefreshAnima();
		
	public void closeListRefresh();
		
	public void clearEditText();

}
