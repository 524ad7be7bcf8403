// Stands in for the app's backend: the HTTP server (JDK) and the socket.io server (netty-socketio) on 127.0.0.1.
package com.velvitor.gongchengfuwu.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean literal, auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.literal = !path.contains("{");
            this.path = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Store store = new Store();
    private final HttpServer http;
    private final SocketIOServer io;
    private final ExecutorService pool;
    private final AiApi ai;

    private StubServer(int httpPort, int socketPort) throws IOException {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPort != 0 ? socketPort : freePort());
        io = new SocketIOServer(config);
        new UserApi(this, store);
        new DocApi(this, store);
        new CoApi(this, store);
        ai = new AiApi(this, store, io);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts both servers; a port of 0 picks a free one. */
    public static StubServer start(int httpPort, int socketPort) {
        try {
            StubServer s = new StubServer(httpPort, socketPort);
            try {
                s.io.start();
            } catch (Throwable e) {
                s.stop();
                throw e;
            }
            s.http.start();
            Store.log("HTTP " + s.baseUrl() + ", socket.io " + s.socketUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String socketUrl() {
        return "http://127.0.0.1:" + io.getConfiguration().getPort();
    }

    /** The SMS code last sent to a phone for a type ("1" login), as the log shows it; null when none is pending. */
    public String smsCode(String type, String phone) {
        String saved = store.smsCodes.get(type + ":" + phone);
        return saved == null ? null : saved.split(":")[0];
    }

    /** The image captcha's text for a uuid, as the log shows it. */
    public String captcha(String uuid) {
        return store.captchas.get(uuid);
    }

    /** Publishes an app release (JSON version record) as the admin console does: getAppVersion answers the newest. */
    public void publishVersion(String json) {
        synchronized (store) {
            store.releases.add(JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /** Withdraws a published release by its versionNo. */
    public void withdrawVersion(int versionNo) {
        synchronized (store) {
            store.releases.removeIf(v -> Store.l(v, "versionNo") == versionNo);
        }
    }

    public void stop() {
        ai.stop();
        http.stop(0);
        io.stop();
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 9092);
        System.out.println("base URL:   " + s.baseUrl());
        System.out.println("socket URL: " + s.socketUrl() + "?code=%s-%s");
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    /** Registers a handler; auth routes answer HTTP 401 without a valid user-token header. */
    void on(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders(), ex.getRequestBody().readAllBytes());
        int status = 200;
        Object res;
        try {
            Route route = match(r);
            if (route == null) throw new Req.Fail(404, 404, "接口不存在");
            synchronized (store) {
                r.user = store.userByToken(r.headers.getFirst("user-token"));
                if (route.auth && r.user == null) throw new Req.Fail(401, 401, "请先登录");
                res = route.handler.handle(r);
            }
        } catch (Req.Fail f) {
            status = f.status;
            res = Store.obj("code", f.code, "msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            res = Store.obj("code", 500, "msg", "服务器错误");
        }
        Store.log(r.method + " " + r.path + " -> " + status);
        try (OutputStream out = ex.getResponseBody()) {
            if (res instanceof Req.Out) {
                Req.Out o = (Req.Out) res;
                ex.getResponseHeaders().set("Content-Type", o.type);
                if (o.fileName != null) ex.getResponseHeaders().set("Content-Disposition",
                        "attachment; filename*=UTF-8''" + URLEncoder.encode(o.fileName, StandardCharsets.UTF_8).replace("+", "%20"));
                ex.sendResponseHeaders(status, o.bytes == null ? 0 : o.bytes.length == 0 ? -1 : o.bytes.length);
                if (o.bytes != null) out.write(o.bytes);
                else o.stream.write(out);
            } else {
                byte[] b = GSON.toJson((JsonElement) res).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(status, b.length);
                out.write(b);
            }
        }
    }

    private Route match(Req r) {
        Route hit = null;
        for (Route route : routes) {
            if (!route.method.equals(r.method)) continue;
            Matcher m = route.path.matcher(r.path);
            if (!m.matches() || (hit != null && !route.literal)) continue;
            hit = route;
            r.args = new String[m.groupCount()];
            for (int g = 0; g < r.args.length; g++) r.args[g] = Req.decode(m.group(g + 1));
            if (route.literal) break;
        }
        return hit;
    }
}
