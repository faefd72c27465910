/*
 * Holds one user's coupon record as plain fields that callers fill through setters and read back
 * through getters. Every field has exactly one setter and one matching getter (isExpand for the
 * boolean), and no method derives, checks or combines values. No constructor is declared, so an
 * instance starts from Java defaults: null strings, zero numbers and false. A getter called before
 * its setter returns those defaults. Nothing here is synchronized, so an instance shared across
 * threads needs outside coordination.
 */
package com.solletia.mall.coupon.vo;

public class UserCouponVo {

    private String activityShowName;
    /**
     * Kept as an int; the class gives no meaning to particular values and no setter limits the
     * range.
     */
    private int associateGiftpack;
    /**
     * Begin and end times are stored as raw long values. Nothing checks that begin precedes end or
     * converts units, so any comparison with the current time happens in callers.
     */
    private long couponBeginTime;
    private String couponDetailPic;
    private long couponEndTime;
    /**
     * Money amounts and their conditions are held as strings, so this class does no parsing,
     * arithmetic or rounding. A value that is not a number passes through unchanged.
     */
    private String couponMinMoney;
    private String couponName;
    private String couponQrcode;
    /**
     * Range type and status are open ints; the getters return whatever was last set, or 0 when
     * never set.
     */
    private int couponRangeType;
    private String couponShowUseMoneyPre;
    private String couponShowUseTime;
    private int couponStatus;
    private String couponUseMoney;
    private String couponUseMoneyCondition;
    private String couponUseTime;
    /**
     * Several identifiers sit side by side as longs (this one, storeId, uid, userCouponId). They
     * are independent, and setting one never updates another.
     */
    private long marketingCouponId;
    private long storeId;
    private String storeLogo;
    private String storeName;
    private long uid;
    private String uname;
    private String useRule;
    private long userCouponId;
    private String userRangRule;
    /**
     * The only boolean field; unlike the others it is read through isExpand rather than a
     * get-prefixed method.
     */
    private boolean expand;

    /**
     * Setters store their argument as given, with no null or empty check.
     */
    public void setActivityShowName(String activityShowName) {
        this.activityShowName = activityShowName;
    }

    public void setAssociateGiftpack(int associateGiftpack) {
        this.associateGiftpack = associateGiftpack;
    }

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

    public void setCouponUseMoneyCondition(String couponUseMoneyCondition) {
        this.couponUseMoneyCondition = couponUseMoneyCondition;
    }

    public void setCouponUseTime(String couponUseTime) {
        this.couponUseTime = couponUseTime;
    }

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
