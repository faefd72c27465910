/*
 * Collects string constants for the comment module: key names for order, store, product, remark
 * and template values, plus two user-facing messages for liking and unliking. The class holds only
 * static finals and cannot be instantiated.
 */
package com.solletia.comment.utils;

/**
 * 评论常量
 */
public class CommentConstants {

    /**
     * Throwing here makes even a reflective call to this private constructor fail.
     */
    private CommentConstants() {
        throw new IllegalStateException("Utility class");
    }

    public static final String ORDER_TYPE = "order_type";
    public static final String PRODUCT_NAME = "product_name";

    /**
     * The value is "type", not "publish", so code matching keys must use this constant rather than
     * a literal guessed from its name.
     */
    public static final String TYPE_PUBLISH = "type";
    public static final String STORE_ID = "store_id";
    public static final String ORDER_ID = "order_id";
    public static final String PRODUCT_ID = "product_id";
    public static final String REMARK_ID = "remark_id";
    public static final String REMARK_CONTENT_ID = "remark_content_id";
    public static final String DETAIL = "detail";
    public static final String POSITION = "position";
    public static final String TEMPLATE_ID = "template_id";
    public static final String FIRST = "first";


    //点赞成功
    public static final String PRAISE_SUCCESS = "已点赞";

    //取消点赞成功
    public static final String CANCEL_PRAISE_SUCCESS = "已取消点赞";

}
