package com.solletia.backend;

import com.solletia.backend.routes.HomeRoutes;
import com.solletia.backend.routes.MallRoutes;
import com.solletia.backend.routes.MineRoutes;
import com.solletia.backend.routes.OrderRoutes;
import com.solletia.backend.routes.SelnerelRoutes;
import com.solletia.backend.routes.StartRoutes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * 后端替身：两个 App 的 API 服务的本地小实现。只监听 127.0.0.1。
 * 用法：java -cp ... com.solletia.backend.BackendServer &lt;port&gt;
 * <p>
 * 种子数据里的图片地址写成 "@BASE@/img/名字.png"，应答时换成本服务的地址；/img/* 答一张纯色小图。
 */
public class BackendServer {
    public static final String BASE_MARK = "@BASE@/";

    private final HttpServer server;
    private final Store store = new Store();
    private final Router router = new Router(store);

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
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
            String path = ex.getRequestURI().getRawPath();
            if (Req.normalize(path).startsWith("img/")) {
                send(ex, 200, "image/png", placeholderPng(Req.normalize(path)));
                return;
            }
            Req req = new Req(ex.getRequestMethod(), java.net.URLDecoder.decode(path, StandardCharsets.UTF_8),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), ex.getRequestBody());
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

    /** 占位图：按名字取一个颜色的纯色 PNG */
    private static byte[] placeholderPng(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(port).start();
        System.out.println("backend stand-in listening on " + backend.baseUrl());
    }
}
