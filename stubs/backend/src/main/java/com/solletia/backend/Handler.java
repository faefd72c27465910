// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend;

/** 一个接口的处理：返回 data 部分（或 Reply），出错时抛 ApiError。 */
@FunctionalInterface
public interface Handler {
    Object handle(Req r) throws Exception;
}
