// Stand-in for the promo list server: serves the files under stubs/promo/ by request path on 127.0.0.1.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PromoServer {

    private static final String ROOT = "stubs/promo";

    private final HttpServer server;

    private PromoServer(HttpServer server) {
        this.server = server;
    }

    public static PromoServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final File root = new File(ROOT).getCanonicalFile();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
                    boolean inside = file.getPath().startsWith(root.getPath() + File.separator);
                    if (!"GET".equals(exchange.getRequestMethod()) || !inside || !file.isFile()) {
                        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                    }
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return new PromoServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".json")) {
            return "application/json";
        }
        return "text/plain; charset=utf-8";
    }
}
