package com.solletia.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * 后端替身：两个 App 的 API 服务的本地小实现。只监听 127.0.0.1。
 * 用法：java -cp ... com.solletia.backend.BackendServer &lt;port&gt;
 */
public class BackendServer {
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    /** 实际监听的端口（构造时传 0 则由系统分配）。 */
    public int port() {
        return server.getAddress().getPort();
    }

    /** App 设置里要填的地址，形如 http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(port).start();
        System.out.println("backend stand-in listening on " + backend.baseUrl());
    }
}
