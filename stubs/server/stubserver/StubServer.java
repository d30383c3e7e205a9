// Stand-in for the app's API and image servers (news lists and details, franchise home, brands and
// news, placeholder images), for tests and the start command. Answers on ports 80 and 443 of this
// machine; the JVM maps the app's host names here with -Djdk.net.hosts.file=stubs/hosts. Its data:
// stubs/data/*.tsv, tab-separated, one item a line; image and link URLs follow from the ids.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** Path and query of every request, in arrival order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** While a test holds this lock, answers wait, as on a slow network. */
    public static final Object hold = new Object();

    /** When a test sets it, every answer is this error status with an empty body. */
    public static volatile int errorStatus;

    private static boolean started;
    private static HttpServer[] servers = new HttpServer[0];
    private static File dir;

    public static void main(String[] args) throws Exception {
        start();
        Thread.sleep(Long.MAX_VALUE);
    }

    /** Starts the HTTP (80) and HTTPS (443) servers once per JVM. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        String data = System.getProperty("stub.data");
        dir = new File(data != null ? data : "stubs/data");
        final Exception[] failure = new Exception[1];
        // Started from a daemon thread so the servers' dispatcher threads are daemons too.
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    bind();
                } catch (BindException e) {
                    // Already running in this JVM, started through another class loader.
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }
        started = true;
    }

    /** Stops both servers, so that the app's requests fail until the next start(). */
    public static synchronized void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers = new HttpServer[0];
        started = false;
    }

    private static void bind() throws Exception {
        ThreadFactory daemons = new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        };
        HttpHandler handler = new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        };
        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), pw);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        servers = new HttpServer[]{http, https};
        for (HttpServer s : servers) {
            s.createContext("/", handler);
            s.setExecutor(Executors.newCachedThreadPool(daemons));
            s.start();
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String raw = ex.getRequestURI().getRawQuery();
        requests.add(path + (raw != null ? "?" + raw : ""));
        synchronized (hold) {
            if (errorStatus != 0) {
                send(ex, errorStatus, "text/html", new byte[0]);
                return;
            }
        }
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String body;
        if (host.startsWith("qiniu.hqjmimg.hqjm.cn") || host.startsWith("gimg2.baidu.com")
                || path.endsWith(".png") || path.endsWith(".jpg")) {
            send(ex, 200, "image/png", Files.readAllBytes(new File(dir, "placeholder.png").toPath()));
            return;
        } else if (path.equals("/api/Game/GetNewsList")) {
            JsonArray list = new JsonArray();
            for (String[] n : rows("news.tsv", 1, q.get("TypeId"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(n[0]));
                item.addProperty("news_title", n[2]);
                item.addProperty("news_img1", "https://qiniu.hqjmimg.hqjm.cn/news/" + n[0] + ".png");
                list.add(item);
            }
            body = "{\"code\":0,\"data\":" + page(list, num(q, "pageIndex", 1), num(q, "pageSize", 10)) + "}";
        } else if (path.equals("/api/Game/GetNewsDetail")) {
            JsonObject detail = null;
            for (String[] n : rows("news.tsv", 0, q.get("news_id"))) {
                detail = new JsonObject();
                detail.addProperty("id", Integer.parseInt(n[0]));
                detail.addProperty("news_title", n[2]);
                detail.addProperty("author", n[3]);
                detail.addProperty("create_time_str", n[4]);
                detail.addProperty("news_content", n[5]);
            }
            body = "{\"code\":" + (detail == null ? 1 : 0) + ",\"data\":" + detail + "}";
        } else if (path.equals("/index.php/api/index/index")) {
            JsonArray items = new JsonArray();
            for (String[] h : rows("home.tsv", -1, null)) {
                JsonObject item = new JsonObject();
                item.addProperty("link", "https://mip.hqjm.cn/news/" + h[0] + ".html");
                item.addProperty("title", h[1]);
                item.addProperty("thumb", "Public/uploads/" + h[0] + ".png");
                items.add(item);
            }
            body = "{\"toutiaozixun\":{\"item\":" + items + "}}";
        } else if (path.equals("/index.php/api/customer/search")) {
            JsonArray list = new JsonArray();
            for (String[] b : rows("brands.tsv", 0, q.get("tradeid"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", b[1]);
                item.addProperty("title", b[2]);
                item.addProperty("thumb", "https://qiniu.hqjmimg.hqjm.cn/brand/" + b[1] + ".png");
                item.addProperty("amount", b[3]);
                list.add(item);
            }
            body = "{\"result\":" + page(list, num(q, "p", 1), 10) + "}";
        } else if (path.equals("/index.php/api/content/newslist")) {
            JsonArray list = new JsonArray();
            for (String[] c : rows("newslist.tsv", 0, q.get("category"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", c[1]);
                item.addProperty("link", "https://mip.hqjm.cn/news/" + c[1] + ".html");
                item.addProperty("title", c[2]);
                list.add(item);
            }
            body = "{\"result\":" + page(list, num(q, "p", 1), 10) + "}";
        } else {
            send(ex, 404, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray page(JsonArray all, int index, int size) {
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int num(Map<String, String> q, String key, int def) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    /** The rows of a tab-separated data file whose column col is key (every row for col -1). */
    private static List<String[]> rows(String name, int col, String key) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            String[] row = line.split("\t");
            if (col < 0 || row[col].equals(key)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
