package com.solletia.backend;

/** 一个接口的处理：返回 data 部分（或 Reply），出错时抛 ApiError。 */
@FunctionalInterface
public interface Handler {
    Object handle(Req r) throws Exception;
}
