// Stand-in for the app's server: serves GET /routers from stubs/server/routers.json, records every POST.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppServer {
    /** One recorded POST. */
    public static final class Post {
        public final String path;
        public final String body;

        Post(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Post> posts = new ArrayList<>();
    private final AtomicInteger routerGets = new AtomicInteger();

    private AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 at this port (0 = any free one). */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    /** Base URL with a trailing slash, as ServerClient.baseUrl() expects. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Post> posts() {
        return new ArrayList<>(posts);
    }

    /** How many times GET /routers was served. */
    public int routerGets() {
        return routerGets.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int code = 200;
        // Any POST path gets success and is only recorded, so what a client posts never changes
        // later answers.
        if ("POST".equals(ex.getRequestMethod())) {
            try (InputStream in = ex.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                synchronized (this) {
                    posts.add(new Post(path, body));
                }
            }
            out = "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
        } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/routers")) {
            routerGets.incrementAndGet();
            // Read from the working directory on each request, so the server must run from the
            // folder holding stubs, and edits to the file show at once.
            out = Files.readAllBytes(Paths.get("stubs", "server", "routers.json"));
        } else {
            code = 404;
            out = "{\"status\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
    }
}
