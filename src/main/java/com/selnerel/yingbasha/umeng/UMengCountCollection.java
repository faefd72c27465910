package com.selnerel.yingbasha.umeng;

import android.content.Context;

import java.util.HashMap;

/**
 * UMeng 统计收集接口
 */

public class UMengCountCollection {
    /**
     *  页面点击事件的维度统计
     * @param context 上下文
     * @param attribute  统计属性(页面id--->页面中的id)
     * @param callBack  参数
     */
    public static void click(Context context, HashMap<String, String> attribute, String id, String callBack) {
        // A null callBack records nothing.
        if (callBack == null)
            return;
        // For example, id "home" and callBack "banner" give "ybs_home_banner".
        String eventId = "ybs_" + id + "_" + callBack;
    }
}
