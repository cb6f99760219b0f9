// Plumbing shared by the stand-ins for the app's server and the speaker cloud: loopback servers, params, replies.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Http {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private Http() {
    }

    /** Starts a server on an ephemeral loopback port; every request goes to the handler. */
    static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            try {
                handler.handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, the server's dispatcher thread is a daemon too: it keeps no JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The path without its leading slash, e.g. "api/user/login". */
    static String path(HttpExchange ex) {
        return ex.getRequestURI().getPath().substring(1);
    }

    /** Query parameters, then the form-encoded body's. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), params);
        decode(new String(ex.getRequestBody().readAllBytes(), UTF_8).trim(), params);
        return params;
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static void json(HttpExchange ex, Object reply) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(UTF_8));
    }

    /** A file, with Content-Length; a "Range: bytes=a-b" request gets that part (206). */
    static void file(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher m = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (m.matches() && bytes.length > 0) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(bytes.length - 1, Integer.parseInt(m.group(2)));
            if (from <= to) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                send(ex, 206, type, Arrays.copyOfRange(bytes, from, to + 1));
                return;
            }
        }
        send(ex, 200, type, bytes);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
    }

    static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain;charset=utf-8", ("no such resource: " + ex.getRequestURI()).getBytes(UTF_8));
    }
}
