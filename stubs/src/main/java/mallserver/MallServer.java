/*
 * Stand-in for the mall server behind ApiUrls (https://shop.example/shop/ajax108/<name>.htm),
 * which can't be had. JDK httpserver, fastjson for JSON. Each request is a POST of the form fields
 * params (JSON text), digest and timestamp, sent as application/x-www-form-urlencoded UTF-8; the
 * answer is ResultMsgBean JSON {result, reason, resultCode, resultInfo} with resultInfo a string.
 * The endpoints and their data live in MallApi; the seed data is mallserver/data.json beside it,
 * loaded afresh at each start and kept in memory.
 *
 * Start: java -cp target/classes:<fastjson jar> mallserver.MallServer [port]   (port defaults to 8108)
 */
package mallserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class MallServer {

    public static final int DEFAULT_PORT = 8108;
    private static final String PREFIX = "/shop/ajax108/";

    private final HttpServer http;
    private final MallApi api;

    private MallServer(HttpServer http, MallApi api) {
        this.http = http;
        this.api = api;
    }

    /**
     * Starts a server with fresh seed data on the given port (0 = any free port).
     */
    public static MallServer start(int port) throws IOException {
        final MallApi api = new MallApi(MallApi.loadSeed());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(api, exchange);
            }
        });
        http.start();
        return new MallServer(http, api);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The last password-reset code "sent" to this phone (the SMS gateway is not rebuilt; the code
     * is printed to System.out), or null.
     */
    public String sentCode(String handPhone) {
        synchronized (api) {
            return api.sentCode(handPhone);
        }
    }

    /**
     * The password of the user with this phone, or null.
     */
    public String password(String handPhone) {
        synchronized (api) {
            return api.password(handPhone);
        }
    }

    private static void serve(MallApi api, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        MallApi.Reply reply;
        if (!path.startsWith(PREFIX) || !path.endsWith(".htm")) {
            status = 404;
            reply = MallApi.Reply.fail("404", "接口不存在");
        } else {
            String name = path.substring(PREFIX.length(), path.length() - ".htm".length());
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            synchronized (api) {
                reply = api.handle(name, form.get("params"));
            }
            if (reply == null) {
                status = 404;
                reply = MallApi.Reply.fail("404", "接口不存在");
            }
            System.out.println("[mallserver] " + name + " " + form.get("params") + " -> "
                    + (reply.result ? "ok " + shorten(reply.info) : "fail " + reply.reason));
        }
        byte[] body = reply.toJson().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String shorten(String s) {
        return s.length() > 160 ? s.substring(0, 160) + "..." : s;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        MallServer server = start(port);
        System.out.println("[mallserver] mall server stand-in listening on http://127.0.0.1:"
                + server.getPort() + PREFIX + "<name>.htm");
    }
}
