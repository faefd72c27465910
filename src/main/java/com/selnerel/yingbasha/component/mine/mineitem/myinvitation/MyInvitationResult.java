/*
 * Holds the invitation query response: the BaseResult fields plus a data payload whose status list
 * holds progress or logistics steps. MyInvitationInfo and StatusInfo are non-static inner classes,
 * so each instance needs an enclosing MyInvitationResult; the activity creates a bare one just to
 * build placeholder steps. With Java serialization, a serialized inner instance also carries its
 * enclosing instance.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myinvitation;

import com.obrirex.hunbasha.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MyInvitationResult extends BaseResult implements Serializable{

	
	/**
	 * Null until set; the activity's showEnter checks for null, but the other callbacks
	 * dereference it directly.
	 */
	private MyInvitationInfo data;

	public MyInvitationInfo getData() {
		return data;
	}

	public void setData(MyInvitationInfo data) {
		this.data = data;
	}

	/**
	 * 我的邀请函
	 */
	public class MyInvitationInfo implements Serializable{
		
		/**
		 * Encoded into the QR bitmap and also shown as the ticket number on the success panel.
		 */
		private String qrcode_ticket_string;

		private String ticket_name;	//小手信息快递信息 Invitation Name
		private String user_level;	//会员身份
		
		private String groom_name; 	//新郎信息
		private String bride_name;	//新娘信息
		
		private String door_number; //入口
		/**
		 * Converted to a colour int by ParseUtil.parseColor before the QR code is drawn.
		 */
		private String qrcode_color;//二维码颜色
		private String gift_remarks;//赠送说明
		private String enter_status;//入场状态
		private String enter_tips;//入场状态结果
		/**
		 * The activity treats exactly "1" as on-site pickup mode with three steps; any other
		 * value, including null, selects the four-step express mode.
		 */
		private String xianchangqu;//1.展会是否是现场取 //2.物流信息变化
		private String 	phone_area_code;//展会城市手机号码前缀
		/**
		 * The activity appends placeholder steps to this list in place, so after setExpressInfo
		 * the list held here is longer than the server sent.
		 */
		private List <StatusInfo> status;// 小手信息快递信息
		/**
		 * Stored by reference as the activity's phoneList and listed in the phone query dialog.
		 */
		private List<String> ticket_tel;//查询电话
		
		

		public String getTicket_name() {
			return ticket_name;
		}
		public void setTicket_name(String ticket_name) {
			this.ticket_name = ticket_name;
		}
		public String getGroom_name() {
			return groom_name;
		}
		public void setGroom_name(String groom_name) {
			this.groom_name = groom_name;
		}
		public String getBride_name() {
			return bride_name;
		}
		public void setBride_name(String bride_name) {
			this.bride_name = bride_name;
		}
		public String getUser_level() {
			return user_level;
		}
		public void setUser_level(String user_level) {
			this.user_level = user_level;
		}
		public String getDoor_number() {
			return door_number;
		}
		public void setDoor_number(String door_number) {
			this.door_number = door_number;
		}
		public String getQrcode_color() {
			return qrcode_color;
		}
		public void setQrcode_color(String qrcode_color) {
			this.qrcode_color = qrcode_color;
		}
		public String getGift_remarks() {
			return gift_remarks;
		}
		public void setGift_remarks(String gift_remarks) {
			this.gift_remarks = gift_remarks;
		}
		public String getEnter_status() {
			return enter_status;
		}
		public void setEnter_status(String enter_status) {
			this.enter_status = enter_status;
		}
		public String getEnter_tips() {
			return enter_tips;
		}
		public void setEnter_tips(String enter_tips) {
			this.enter_tips = enter_tips;
		}
		public String getQrcode_ticket_string() {
			return qrcode_ticket_string;
		}
		public void setQrcode_ticket_string(String qrcode_ticket_string) {
			this.qrcode_ticket_string = qrcode_ticket_string;
		}
		
		public String getXianchangqu() {
			return xianchangqu;
		}
		public void setXianchangqu(String xianchangqu) {
			this.xianchangqu = xianchangqu;
		}
		
		public String getPhone_area_code() {
			return phone_area_code;
		}
		public void setPhone_area_code(String phone_area_code) {
			this.phone_area_code = phone_area_code;
		}
		/**
		 * Returns the live list, not a copy, so callers' additions show up here.
		 */
		public List<StatusInfo> getStatus() {
			return status;
		}
		public void setStatus(List<StatusInfo> status) {
			this.status = status;
		}
		public List<String> getTicket_tel() {
			return ticket_tel;
		}
		public void setTicket_tel(List<String> ticket_tel) {
			this.ticket_tel = ticket_tel;
		}

		
	}
	/**
	 * 小手信息快递信息 
	 */
	public  class StatusInfo implements  Serializable{
		
		/**
		 * The placeholders all use "no"; the other flag values are set only by the server.
		 */
		private String flag; //核实信息、快递信息、电子门票的亮灯状态：no灯灭
		private String msg; //核实信息、快递信息、电子门票的放大后的文字内容
		private String status; //现场领票、电子门票使用：状态字段
		private String title;//核实信息、快递信息、电子门票进度图下方的文字
		private String post_date;//发件日期
		private String post_name;//物流公司名称
		private String receive_name;//收件人名称
		private String package_number;//物流单号
		private String receive_address;//收件人地址
		/**
		 * Together with the other post_ and receive_ fields, set only from the server; the
		 * placeholders leave them null.
		 */
		private String query_link;//物流查询链接
		
		public String getFlag() {
			return flag;
		}
		public void setFlag(String flag) {
			this.flag = flag;
		}
		public String getMsg() {
			return msg;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getPost_date() {
			return post_date;
		}
		public void setPost_date(String post_date) {
			this.post_date = post_date;
		}
		public String getPost_name() {
			return post_name;
		}
		public void setPost_name(String post_name) {
			this.post_name = post_name;
		}
		public String getReceive_name() {
			return receive_name;
		}
		public void setReceive_name(String receive_name) {
			this.receive_name = receive_name;
		}
		public String getPackage_number() {
			return package_number;
		}
		public void setPackage_number(String package_number) {
			this.package_number = package_number;
		}
		public String getReceive_address() {
			return receive_address;
		}
		public void setReceive_address(String receive_address) {
			this.receive_address = receive_address;
		}
		public String getQuery_link() {
			return query_link;
		}
		public void setQuery_link(String query_link) {
			this.query_link = query_link;
		}
		
	}
	
}
