/*
 * Models the coupon-list reply: a data block that holds the category tabs, the coupons of the
 * current page, and a total kept as text. Each nested class is an inner, non-static Serializable
 * class, so every instance is tied to an enclosing instance of the class around it.
 */
package com.selnerel.yingbasha.component.cashlist;

import com.obrirex.hunbasha.http.BaseResult;

import java.io.Serializable;
import java.util.List;

public class CashListResult extends BaseResult implements Serializable {

	private CashListResultData data;

	public CashListResultData getData() {
		return data;
	}

	public void setData(CashListResultData data) {
		this.data = data;
	}

	/**
	 * Because this is an inner class, each instance holds a hidden reference to its enclosing
	 * CashListResult, and serializing it also serializes that outer object.
	 */
	public class CashListResultData implements  Serializable{
		private List<CatesList> cates;
		private List<CashList> list;
		/**
		 * The total is held as a string, so it must be parsed before any counting or paging
		 * arithmetic.
		 */
		private String total;
		public String getTotal() {
			return total;
		}
		public void setTotal(String total) {
			this.total = total;
		}
		public List<CatesList> getCates() {
			return cates;
		}
		public void setCates(List<CatesList> cates) {
			this.cates = cates;
		}
		public List<CashList> getList() {
			return list;
		}
		public void setList(List<CashList> list) {
			this.list = list;
		}
		/**
		 * A single coupon entry; every field, including the amount and the claim count, is kept as
		 * a string.
		 */
		public class CashList implements  Serializable{
			private String title;//代金卷名称
			private String view_money;//面额
			private String apply_num;//领取人数
			private String cate_id;//类型id
			private String coupon_id;//代金卷id
			private String img_url;

			public String getImg_url() {
				return img_url;
			}

			public void setImg_url(String img_url) {
				this.img_url = img_url;
			}

			public String getCoupon_id() {
				return coupon_id;
			}
			
			public void setCoupon_id(String coupon_id) {
				this.coupon_id = coupon_id;
			}
			
			public String getCate_id() {
				return cate_id;
			}
			public void setCate_id(String cate_id) {
				this.cate_id = cate_id;
			}
			public String getApply_num() {
				return apply_num;
			}
			public void setApply_num(String apply_num) {
				this.apply_num = apply_num;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getView_money() {
				return view_money;
			}
			public void setView_money(String view_money) {
				this.view_money = view_money;
			}
			
			
		}
		
		/**
		 * A single category tab; the id here can be sent back as cate_id to fetch that category's
		 * coupons.
		 */
		public class CatesList  implements  Serializable{
			private String cate_id;//类型id
			private String cate_name;//类型名字
			/**
			 * The selection flag sits alongside the category so a chosen tab can be marked within
			 * the list itself; it starts as false.
			 */
			private boolean checked;
			
			
			public boolean isChecked() {
				return checked;
			}
			public void setChecked(boolean checked) {
				this.checked = checked;
			}
			public String getCate_id() {
				return cate_id;
			}
			public void setCate_id(String cate_id) {
				this.cate_id = cate_id;
			}
			public String getCate_name() {
				return cate_name;
			}
			public void setCate_name(String cate_name) {
				this.cate_name = cate_name;
			}
		}
		

	}




}
