/*
 * Response to the conversation request: the BaseResult fields plus a data page, which the
 * presenter ignores when it is null.
 */
package com.selnerel.yingbasha.component.message.privateletter.letterdetails.vo;

import com.obrirex.hunbasha.http.BaseResult;

public class ChatRecordResult extends BaseResult {

	private CharRecordVo data;

	public CharRecordVo getData() {
		return data;
	}

	public void setData(CharRecordVo data) {
		this.data = data;
	}
}
