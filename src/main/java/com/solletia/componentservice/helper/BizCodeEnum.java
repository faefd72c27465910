/*
 * Upload business types, each tied to the integer sent to the server.
 */
package com.solletia.componentservice.helper;

/**
 * 图片上传的业务类型，上传时带给服务端
 */
public enum BizCodeEnum {
    /**
     * 头像
     */
    AVATAR(1),
    /**
     * 点评
     */
    COMMENT(2),
    /**
     * 社区
     */
    BBS(3),
    /**
     * 订单凭证
     */
    ORDERFORM(4);

    private final int bizCode;

    BizCodeEnum(int bizCode) {
        this.bizCode = bizCode;
    }

    /**
     * Returns that integer rather than the ordinal.
     */
    public int getBizCode() {
        return bizCode;
    }
}
