/*
 * Stub of the apps' API service, not the service itself. It answers from in-memory tables on a
 * single thread, binds to the loopback interface only, and returns any handler RuntimeException as
 * an empty 500. Every img/ path gets an uploaded file when one matches. Otherwise it gets a
 * generated 16×16 solid-colour PNG whose colour depends on the name, rather than a real picture.
 * @BASE@/ marks in replies are rewritten to this server's own base URL.
 */
package com.solletia.backend;

import com.solletia.backend.routes.HomeRoutes;
import com.solletia.backend.routes.MallRoutes;
import com.solletia.backend.routes.MineRoutes;
import com.solletia.backend.routes.OrderRoutes;
import com.solletia.backend.routes.SelnerelRoutes;
import com.solletia.backend.routes.StartRoutes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * 后端替身：两个 App 的 API 服务的本地小实现。只监听 127.0.0.1。
 * 用法：java -cp ... com.solletia.backend.BackendServer &lt;port&gt;
 * <p>
 * 种子数据里的图片地址写成 "@BASE@/img/名字.png"，应答时换成本服务的地址；/img/* 答一张纯色小图，
 * 上传过的图片（/img/upload-img-编号）答上传的内容。
 */
public class BackendServer {
    public static final String BASE_MARK = "@BASE@/";

    /** 本进程上次由系统分配的端口：再传 0 时先试它，同一进程里先后起的服务地址不变（App 的接口单例只在首次创建时读地址） */
    private static int lastPort;

    private final HttpServer server;
    private final Store store = new Store();
    private final Router router = new Router(store);

    public BackendServer(int port) throws IOException {
        server = create(port);
        // 一个线程依次处理请求：内存里的表不用再加锁，请求间不会互相干扰
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        for (RouteSet set : new RouteSet[]{new StartRoutes(), new HomeRoutes(), new MallRoutes(),
                new MineRoutes(), new OrderRoutes(), new SelnerelRoutes()}) {
            set.register(router, store);
        }
    }

    private static HttpServer create(int port) throws IOException {
        if (port == 0 && lastPort != 0) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
            } catch (BindException e) {
                // 被别的进程占用了：另取一个
            }
        }
        HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        if (port == 0) {
            lastPort = created.getAddress().getPort();
        }
        return created;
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

    /** 服务的数据（测试里可以读或预置） */
    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // 用请求行的原文：Settings.BASE_URL 带结尾 "/" 时路径形如 "//ybs/..."，按 URI 解析会被当成主机名
            String raw = ex.getRequestURI().toString();
            int qm = raw.indexOf('?');
            String path = qm < 0 ? raw : raw.substring(0, qm);
            String query = qm < 0 ? null : raw.substring(qm + 1);
            if (Req.normalize(path).startsWith("img/")) {
                byte[] uploaded = uploaded(Req.normalize(path));
                send(ex, 200, uploaded == null ? "image/png" : "image/*", uploaded == null ? placeholderPng(Req.normalize(path)) : uploaded);
                return;
            }
            Req req = new Req(ex.getRequestMethod(), java.net.URLDecoder.decode(path, StandardCharsets.UTF_8),
                    query, ex.getRequestHeaders(), ex.getRequestBody());
            Object[] out = router.dispatch(req);
            if (out[1] instanceof Reply) {
                Reply page = (Reply) out[1];
                send(ex, 200, page.type, page.text.replace(BASE_MARK, baseUrl()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = Router.GSON.toJson(out[1]).replace(BASE_MARK, baseUrl());
            send(ex, (Integer) out[0], "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** 上传过的图片（img/upload-img-编号.扩展名）：答上传时的文件内容；别的图片为 null */
    private byte[] uploaded(String path) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("img/upload-img-(\\d+)(\\.\\w+)?").matcher(path);
        com.google.gson.JsonObject row = m.matches() ? store.find("uploads", "id", m.group(1)) : null;
        return row == null ? null : java.util.Base64.getDecoder().decode(row.get("data").getAsString());
    }

    /** 占位图：按名字取一个颜色的 16×16 纯色 PNG（不用 AWT，手写 PNG 块） */
    static byte[] placeholderPng(String name) throws IOException {
        int h = name.hashCode();
        byte[] rgb = {(byte) (0x99 + (h & 0x3f)), (byte) (0x99 + ((h >> 6) & 0x3f)), (byte) (0x99 + ((h >> 12) & 0x3f))};
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) raw.write(rgb);
        }
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[4096];
        int n = deflater.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(port).start();
        System.out.println("backend stand-in listening on " + backend.baseUrl());
    }
}
