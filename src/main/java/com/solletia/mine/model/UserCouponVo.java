/*
 * Carries one coupon's data as a plain JavaBean with hand-written accessors instead of Lombok,
 * unlike the neighbouring models. Every field has exactly one setter and one getter that only
 * store or return it. They do no validation, no conversion and set no defaults beyond Java's 0,
 * false and null. Amounts and the use time are kept as text while the start and end times are
 * longs, so any arithmetic or date formatting happens in the caller. Because equals and hashCode
 * are not overridden, two instances with the same ids are still unequal in sets and maps.
 */
package com.solletia.mine.model;

public class UserCouponVo {
    /**
     * Stays 0 until set, and nothing here ties it to marketingCouponId, so the two ids can
     * disagree.
     */
    private long userCouponId;
    /**
     * Held as a string, so a caller comparing it with couponUseMoney must parse both, and it is
     * null when never set.
     */
    private String couponMinMoney;

    /**
     * 优惠描述
     */
    private String activityShowName;

    /**
     * 优惠券详情图
     */
    private String couponDetailPic;

    /**
     * 优惠券减免
     */
    private String couponUseMoney;

    /**
     * 优惠券使用限制 满**元
     */
    private String couponUseMoneyCondition;
    /**
     * 使用开始时间
     */
    private long couponBeginTime;
    /**
     * 使用结束时间
     */
    private long couponEndTime;

    /**
     *是否展开
     */
    private boolean expand;

    /**
     * 优惠券Id
     */
    private long marketingCouponId;
    /**
     * 优惠券名称
     */
    private String couponName;
    /**
     * 店铺logo
     */
    private String storeLogo;
    /**
     * 店铺名称
     */
    private String storeName;
    /**
     * No named constants or range check exist for this type code, and any int passes through
     * setCouponRangeType unchanged.
     */
    private int couponRangeType;
    /**
     * 优惠券状态
     */
    private int couponStatus;
    /**
     * 使用时间
     */
    private String couponUseTime;

    /**
     * Kept alongside storeName and storeLogo, but setting one never updates the others.
     */
    private long storeId;
    /**
     * 用户id
     */
    private long uid;
    private String uname;
    /**
     * 使用规则
     */
    private String useRule;

    /**
     * The accessor names follow this spelling, so renaming the field means renaming
     * setUserRangRule and getUserRangRule as well.
     */
    private String userRangRule;
    /**
     * 婚品二维码
     */
    private String couponQrcode;

    /**
     * 关联婚品 0为非关联, 1为关联
     */
    private int associateGiftpack;

    /**
     * 优惠券使用时间显示
     */
    private String couponShowUseTime;

    /**
     * 优惠券使用金额前面标识
     */
    private String couponShowUseMoneyPre;

    public void setActivityShowName(String activityShowName) {
        this.activityShowName = activityShowName;
    }

    /**
     * Accepts any int; the 0 or 1 rule in the field comment is not enforced here.
     */
    public void setAssociateGiftpack(int associateGiftpack) {
        this.associateGiftpack = associateGiftpack;
    }

    /**
     * Nothing checks this against couponEndTime, so a begin time later than the end time is stored
     * as given.
     */
    public void setCouponBeginTime(long couponBeginTime) {
        this.couponBeginTime = couponBeginTime;
    }

    public void setCouponDetailPic(String couponDetailPic) {
        this.couponDetailPic = couponDetailPic;
    }

    public void setCouponEndTime(long couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public void setCouponMinMoney(String couponMinMoney) {
        this.couponMinMoney = couponMinMoney;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponQrcode(String couponQrcode) {
        this.couponQrcode = couponQrcode;
    }

    public void setCouponRangeType(int couponRangeType) {
        this.couponRangeType = couponRangeType;
    }

    public void setCouponShowUseMoneyPre(String couponShowUseMoneyPre) {
        this.couponShowUseMoneyPre = couponShowUseMoneyPre;
    }

    public void setCouponShowUseTime(String couponShowUseTime) {
        this.couponShowUseTime = couponShowUseTime;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCouponUseMoney(String couponUseMoney) {
        this.couponUseMoney = couponUseMoney;
    }

    /**
     * Stored independently of couponMinMoney, and nothing keeps the condition text and the minimum
     * amount in agreement.
     */
    public void setCouponUseMoneyCondition(String couponUseMoneyCondition) {
        this.couponUseMoneyCondition = couponUseMoneyCondition;
    }

    public void setCouponUseTime(String couponUseTime) {
        this.couponUseTime = couponUseTime;
    }

    /**
     * This is the one boolean field, and its getter is isExpand rather than getExpand, so bean
     * tools see a property named expand.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setMarketingCouponId(long marketingCouponId) {
        this.marketingCouponId = marketingCouponId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public void setUserCouponId(long userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setUserRangRule(String userRangRule) {
        this.userRangRule = userRangRule;
    }

    /**
     * The getters start here in a different order from the setters. Each returns the field as
     * stored, so a String getter may return null.
     */
    public String getCouponDetailPic() {
        return couponDetailPic;
    }

    public String getCouponMinMoney() {
        return couponMinMoney;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponQrcode() {
        return couponQrcode;
    }

    public int getCouponRangeType() {
        return couponRangeType;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public String getCouponUseTime() {
        return couponUseTime;
    }

    public long getMarketingCouponId() {
        return marketingCouponId;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public long getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUseRule() {
        return useRule;
    }

    public long getUserCouponId() {
        return userCouponId;
    }

    public String getUserRangRule() {
        return userRangRule;
    }

    public String getCouponUseMoney() {
        return couponUseMoney;
    }

    public String getCouponUseMoneyCondition() {
        return couponUseMoneyCondition;
    }

    /**
     * Returns the raw long, with no unit or time zone applied here.
     */
    public long getCouponEndTime() {
        return couponEndTime;
    }

    public long getCouponBeginTime() {
        return couponBeginTime;
    }

    public boolean isExpand() {
        return expand;
    }

    public int getAssociateGiftpack() {
        return associateGiftpack;
    }

    public String getActivityShowName() {
        return activityShowName;
    }

    public String getCouponShowUseTime() {
        return couponShowUseTime;
    }

    public String getCouponShowUseMoneyPre() {
        return couponShowUseMoneyPre;
    }
}
