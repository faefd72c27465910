/*
 * Holds the extra key, request, result and extra codes, and bundle keys used when passing a
 * store-selection choice between screens through intents.
 */
package com.solletia.componentservice.constant;

public class IntentConstants {
    //key
    public static final String CHOOSE_STORE = "choose_store"; //从哪个页面跳转到选择门店列表

    //value
    public static final int CHOOSE_STORE_REQUEST_CODE = 1; //从哪个页面跳转到选择门店列表
    public static final int CHOOSE_STORE_RESULT_CODE = 2; //成功
    public static final int CHOOSE_STORE_DISTINCTION_CODE = 3; //从哪个页面跳转到选择门店列表
    public static final String CHOOSE_STORE_BUNDLE = "choose_store_bundle";
    /**
     * The key's value is the same as the constant's name.
     */
    public static final String ALL_STORE_LIST = "ALL_STORE_LIST";

}
