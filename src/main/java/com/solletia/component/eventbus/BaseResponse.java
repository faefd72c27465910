/*
 * Generic response envelope whose Lombok @Data generates accessors, equals, hashCode and toString;
 * the three strings start empty rather than null, and data starts null.
 */
package com.solletia.component.eventbus;

import lombok.Data;

@Data
public class BaseResponse<T> {

    private int what;  // 响应what码，用于相应响应的回调
    private int cmd;  // 响应的cmd码，可用于区分fragment
    private int code; // 接口响应码，响应数据中code字段为一级错误码，message字段为一级错误码对应的信息，仅用于提示错误信息；二级错误码，由data字段中的具体字段进行返回，程序根据二级错误码进行相关业务逻辑判断处理；
    private String message = "";// 接口一级错误码对应的消息，仅用于提示错误信息；
    private String title = "";// 标题描述，用于接口提示信息权重高的标题描述
    private String url = "";//链接地址，若需要进行页面跳转则加载该字段，否则为空
    private T data;  //业务数据内容，json格式


}
