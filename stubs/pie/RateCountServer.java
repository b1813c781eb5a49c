// Replacement for the app's rate-count server (pie_rate_count.php), which can't be had here.
// Run it alone with: java stubs/pie/RateCountServer.java PORT
package pie;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Serves /pie/pie_rate_count.php: records each (android_phone_id, package_name) it is sent
 * and answers with the number of distinct phones that have rated that package.
 */
public class RateCountServer {
    private final Map<String, Set<String>> phonesByPackage = new HashMap<>();
    private final HttpServer server;

    public RateCountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pie/pie_rate_count.php", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(1);
    }

    public synchronized int count(String packageName) {
        Set<String> phones = phonesByPackage.get(packageName);
        return phones == null ? 0 : phones.size();
    }

    private synchronized int rate(String phoneId, String packageName) {
        phonesByPackage.computeIfAbsent(packageName, k -> new HashSet<>()).add(phoneId);
        return count(packageName);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        String phoneId = params.get("android_phone_id");
        String packageName = params.get("package_name");
        int status;
        String body;
        if (!method.equals("GET") && !method.equals("POST")) {
            status = 405;
            body = "method not allowed";
        } else if (phoneId == null || phoneId.isEmpty() || packageName == null || packageName.isEmpty()) {
            status = 400;
            body = "android_phone_id and package_name are required";
        } else {
            status = 200;
            body = String.valueOf(rate(phoneId, packageName));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        new RateCountServer(port).start();
        System.out.println("RateCountServer on http://127.0.0.1:" + port + "/pie/pie_rate_count.php");
    }
}
