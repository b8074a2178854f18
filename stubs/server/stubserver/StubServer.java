/*
 * Stand-in for the app's HTTP server (not part of the app): a small server on 127.0.0.1 that
 * answers every path the app posts to under /api, serves uploaded and seeded files under /files/,
 * and a placeholder video at /1.mp4. Its data lives in memory (Store), seeded from data.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;

    private StubServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port), seeded from the data file. */
    public static StubServer start(int port) throws IOException {
        String path = System.getProperty("stubserver.data", "stubs/server/data.json");
        File seed = new File(path);
        if (!seed.isFile()) {
            throw new IOException("seed data not found: " + seed.getAbsolutePath());
        }
        Store store = Store.load(seed);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        StubServer server = new StubServer(http, pool, store);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("http://127.0.0.1:" + server.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // "/appnotes//noteslist" and "/appnotes/noteslist" reach the same handler.
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/api/")) {
                Req req = parse(ex);
                Object reply = store.handle(path.substring(4), req);
                int status = 200;
                if (reply == null) {
                    status = 404;
                    reply = Store.reply(1, "接口不存在", null);
                }
                send(ex, status, "application/json; charset=utf-8",
                        GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                Store.FileData file = path.equals("/1.mp4") ? store.video()
                        : path.startsWith("/files/") ? store.file(path.substring(7)) : null;
                if (file == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.type, file.bytes);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Store.reply(1, "服务器错误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Reads the query string and a form or multipart body into one Req. */
    private Req parse(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Req req = new Req("http://" + (host != null ? host : "127.0.0.1:" + port()));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, req);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = param(type, "boundary");
            if (boundary != null) {
                parseMultipart(body, boundary, req);
            }
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req);
        }
        return req;
    }

    private static void parseUrlEncoded(String text, Req req) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = null, filename = null, partType = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = param(line, "name");
                        filename = param(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        partType = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    if (filename != null) {
                        req.files.put(name, new Upload(filename, partType, content));
                    } else {
                        req.fields.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    /** Value of a ';'-separated header parameter such as boundary=..., name="..." or filename="...". */
    private static String param(String header, String key) {
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One file part of a multipart request. */
    static class Upload {
        final String filename;
        final String type;
        final byte[] bytes;

        Upload(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** The fields and files of one request, and the origin (http://host:port) it was sent to. */
    static class Req {
        final String origin;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();

        Req(String origin) {
            this.origin = origin;
        }

        /** The field's text; null when absent, empty or the word "null". */
        String str(String name) {
            String v = fields.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        /** The field as an int; 0 when absent or not a number. */
        int num(String name) {
            String v = str(name);
            if (v == null) {
                return 0;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
