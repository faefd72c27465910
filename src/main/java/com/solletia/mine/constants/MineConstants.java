/*
 * Groups shared constants as implicitly public static final fields of an interface: member tier
 * labels, pregnancy status codes 1 to 4, gender types, command codes, a QR-code request code and
 * CMS configuration keys.
 */
package com.solletia.mine.constants;

public interface MineConstants {
    String VIP_NEW = "新会员";
    String VIP_VIP = "VIP会员";
    String VIP_GOLD = "金卡会员";
    String VIP_OLD = "老会员";

    // 孕期状态
    int STATUS_PRE_PREGNANT = 1;// 备孕中
    int STATUS_PREGNANT = 2;// 怀孕中
    int STATUS_BABY = 3;// 宝宝出生
    int STATUS_BABY_LOCAL = 4;// 宝宝出生（本地化）
    // 孕期小秘书
    int TYPE_MALE = 0;
    int TYPE_FEMALE = 1;
    int CMD_DELETE_PREGNANT_INFO = 1000;
    int CMD_UPDATE_PREGNANT_INFO = 1001;
    // 生成二维码
    int REQUEST_GET_QR_CODE = 2;
    // cms配置
    String CMS_TYPE_AD = "person_ad1";
    String CMS_TYPE_TOOLS = "person_exhibition";
    String CMS_TYPE_RESOURCE = "person_resource";
}
