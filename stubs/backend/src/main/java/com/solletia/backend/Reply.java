package com.solletia.backend;

import com.google.gson.JsonObject;

/** 处理器直接给出的完整响应体（不再套信封），例如 BaseResult 子类在 err 旁边放了别的字段。 */
public class Reply {
    public final JsonObject body;

    public Reply(JsonObject body) {
        this.body = body;
    }
}
