// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend;

/** 一个 App 部分的接口集合：把自己的路径登记到 Router 上，数据放在 Store 里自己的表中。 */
public interface RouteSet {
    void register(Router router, Store store);
}
