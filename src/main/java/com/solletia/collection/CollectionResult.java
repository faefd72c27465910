/*
 * Holds a response's status code and message, both kept as strings, each with a plain getter.
 */
package com.solletia.collection;

import lombok.Data;

@Data
public class CollectionResult {
    private String status;//返回状态码。
    private String msg;//返回信息描述。

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
