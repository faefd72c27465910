/*
 * One letter in a conversation, holding its sender, receiver, content, send date, self and read
 * flags, and brief sender info. Of these fields, the presenter reads only letter_id, and only from
 * the first record of the list, using it as the paging cursor for the next request.
 */
package com.selnerel.yingbasha.component.message.privateletter.letterdetails.vo;

import com.selnerel.yingbasha.component.message.privateletter.vo.PrivateLetterUserInfo;

public class ChatRecordItemVo {
	private String from_uid;
	/**
	 * Sent back as the letter_id request parameter when the presenter asks for the next older
	 * page.
	 */
	private String letter_id;
	private String content;
	private String send_date;
	private String to_uid;
	private String is_self;
	private boolean is_read;
	private PrivateLetterUserInfo user;// 信件发送方、用户简要信息
	
	public String getFrom_uid() {
		return from_uid;
	}
	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}
	public String getLetter_id() {
		return letter_id;
	}
	public void setLetter_id(String letter_id) {
		this.letter_id = letter_id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getSend_date() {
		return send_date;
	}
	public void setSend_date(String send_date) {
		this.send_date = send_date;
	}
	public String getTo_uid() {
		return to_uid;
	}
	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}
	public String getIs_self() {
		return is_self;
	}
	public void setIs_self(String is_self) {
		this.is_self = is_self;
	}
	/**
	 * This getter is named is_read, not isIs_read, so code that expects a standard bean getter
	 * name for this flag will not find it.
	 */
	public boolean is_read() {
		return is_read;
	}
	public void setIs_read(boolean is_read) {
		this.is_read = is_read;
	}
	public PrivateLetterUserInfo getUser() {
		return user;
	}
	public void setUser(PrivateLetterUserInfo user) {
		this.user = user;
	}
}
