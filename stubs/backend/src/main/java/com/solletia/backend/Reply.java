// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend;

import com.google.gson.JsonObject;

/** 处理器直接给出的完整响应体（不再套信封），例如 BaseResult 子类在 err 旁边放了别的字段。 */
public class Reply {
    public final JsonObject body;
    /** 非 JSON 的应答（如网页）：内容类型与正文 */
    public final String type;
    public final String text;

    public Reply(JsonObject body) {
        this.body = body;
        this.type = null;
        this.text = null;
    }

    private Reply(String type, String text) {
        this.body = null;
        this.type = type;
        this.text = text;
    }

    /** 一张简单网页：标题加几段文字 */
    public static Reply html(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        for (String p : paragraphs) sb.append("<p>").append(p).append("</p>");
        return new Reply("text/html; charset=utf-8", sb.append("</body></html>").toString());
    }
}
