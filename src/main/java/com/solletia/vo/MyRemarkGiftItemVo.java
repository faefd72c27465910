/*
 * Holds one gift record tied to a remark as flat string fields plus nested user, store, product
 * and button objects, with Lombok's @Data generating accessors, equals, hashCode and toString.
 */
package com.solletia.vo;

import lombok.Data;

@Data
public class MyRemarkGiftItemVo {

  /** 项id */
  private String item_id;
  /**
   * Product id kept as a string; the nested product object also carries a product_id of its own.
   */
  private String product_id;
  private String uid;
  /** 店铺id */
  private String store_id;
  /** 点评id */
  private String remark_id;
  /** 状态 */
  private String remark_status;
  /** 状态名称 */
  private String last_status_name;
  /** 礼品类型 */
  private String cate_id;
  /** 是否是webview */
  private String is_webview;
  /** 模板id */
  private String template_id;
  /** 创建时间 */
  private String create_time;
  /** 审核结果 */
  private String audit_result_status;
  /** 审核结果描述 */
  private String audit_result_desc;
  /** 审核结果名称 */
  private String audit_result_name;

  /** 用户信息 */
  private UserInfo user;
  /** 店铺信息 */
  private StoreInfo store;
  /** 产品 */
  private ProductInfo product;
  /** 是否关注店铺 */
  private String is_favour;
  /** 详情按钮 */
  private BtnInfo btn_detail;
  /** 再次领取按钮 */
  private BtnInfo btn_again;
  /** 链接地址 */
  private String link;
  /** 上传材料地址 */
  private String upload_link;

  /**
   * The nested classes are non-static, so each instance needs an enclosing MyRemarkGiftItemVo to
   * be created.
   */
  @Data
  public class UserInfo{
    /** uid */
    private String uid;
    /** 姓名 */
    private String name;
    /** face_id */
    private String face_id;
  }

  @Data
  public class StoreInfo{
    private String store_id;
    private String store_name;
    private String pic;
  }

  @Data
  public class ProductInfo{
    private String product_id;
    private String product_name;
    private String pic;
  }

  /**
   * One type serves both the detail button and the again button.
   */
  @Data
  public class BtnInfo{
    private String name;
    private String link;
  }

}
