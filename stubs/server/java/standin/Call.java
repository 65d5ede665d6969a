// Stand-in server: one request as the app meant it (host, path, query, body), with the reply helpers routes use.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    private final StandInServer server;
    private final HttpExchange exchange;
    private final String host;
    private final String path;
    private final Map<String, String> query = new LinkedHashMap<>();
    private byte[] body;
    private boolean replied;

    Call(StandInServer server, HttpExchange exchange) {
        this.server = server;
        this.exchange = exchange;
        String raw = exchange.getRequestURI().getRawPath();
        int slash = raw.indexOf('/', 1);
        host = decode(slash < 0 ? raw.substring(1) : raw.substring(1, slash));
        path = slash < 0 ? "/" : decode(raw.substring(slash));
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    void dispatch() throws IOException {
        try {
            Route route = server.find(host + path);
            if (route == null) {
                reply(404, failure("no route for " + host + path));
            } else {
                route.handle(this);
                if (!replied) reply(500, failure("route gave no answer"));
            }
        } catch (RuntimeException e) {
            if (!replied) reply(500, failure(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    public String method() { return exchange.getRequestMethod(); }
    /** The host the app meant, e.g. "api.example". */
    public String host() { return host; }
    /** The path the app meant, starting with '/'. */
    public String path() { return path; }
    public String query(String name) { return query.get(name); }
    public Map<String, String> query() { return query; }
    public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

    public byte[] body() throws IOException {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                body = out.toByteArray();
            }
        }
        return body;
    }

    public String bodyText() throws IOException { return new String(body(), StandardCharsets.UTF_8); }

    /** The request body parsed as JSON. */
    public Object bodyJson() throws IOException { return Json.parse(bodyText()); }

    /** A file under stubs/server/data, e.g. data("daily/leo.txt"). */
    public Path data(String relative) {
        Path override = StandInServer.overrideDir;
        return (override != null ? override : server.dataDir()).resolve(relative);
    }

    /** A data file's text, or null when it is missing. */
    public String dataText(String relative) throws IOException {
        Path p = data(relative);
        return Files.isRegularFile(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : null;
    }

    /** A data file parsed as JSON, or null when it is missing. */
    public Object dataJson(String relative) throws IOException {
        String text = dataText(relative);
        return text == null ? null : Json.parse(text);
    }

    /** State the routes keep while the server runs (uploads, polls...). */
    public Map<String, Object> state() { return server.state; }

    /** {"status":"success","response_data":data} */
    public static Map<String, Object> success(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "success");
        m.put("response_data", data);
        return m;
    }

    /** {"status":"fail","error_msg":msg} */
    public static Map<String, Object> failure(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "fail");
        m.put("error_msg", msg);
        return m;
    }

    /** Replies 200 with the value written as JSON. */
    public void json(Object value) throws IOException { reply(200, value); }

    public void reply(int code, Object jsonValue) throws IOException {
        reply(code, "application/json; charset=utf-8", Json.write(jsonValue).getBytes(StandardCharsets.UTF_8));
    }

    public void reply(int code, String contentType, byte[] bytes) throws IOException {
        replied = true;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(method());
        exchange.sendResponseHeaders(code, bytes.length == 0 || head ? -1 : bytes.length);
        if (bytes.length > 0 && !head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
