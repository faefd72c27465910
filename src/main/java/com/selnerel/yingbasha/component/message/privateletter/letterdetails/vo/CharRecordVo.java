/*
 * One page of a conversation: the partner's id, the records, and a total that the presenter
 * compares with its loaded count to stop refreshing.
 */
package com.selnerel.yingbasha.component.message.privateletter.letterdetails.vo;

import java.util.List;

public class CharRecordVo {

	private String to_uid;
	private int total;
	private List<ChatRecordItemVo> list;

	public String getTo_uid() {
		return to_uid;
	}

	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<ChatRecordItemVo> getList() {
		return list;
	}

	public void setList(List<ChatRecordItemVo> list) {
		this.list = list;
	}

}
