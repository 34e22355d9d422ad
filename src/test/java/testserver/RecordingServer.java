/*
 * Starts a JDK HttpServer on a free loopback port and serves every path with one handler. The
 * handler reads the body, records it and the request line, and answers with no body. A path set by
 * redirect gets 302 with a Location header; any other path gets the status set by answer, or 200.
 * Tests read the lists from their own thread while the server's threads append to them, hence the
 * copy-on-write lists and concurrent maps.
 */
package testserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A loopback HTTP server for tests: records each request and answers 200, or the status set for its path. */
public final class RecordingServer implements AutoCloseable {

    /** "METHOD /path?query", in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * One entry per request, empty for a GET. It is appended just before the matching request
     * line, so for a moment it can be one longer than requests.
     */
    public final List<byte[]> bodies = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final Map<String, String> redirects = new ConcurrentHashMap<>();
    private final HttpServer server;

    public RecordingServer() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // The path excludes the query, so answer("/error", 500) also applies to
            // "/error?code=108".
            String path = exchange.getRequestURI().getPath();
            bodies.add(body);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String location = redirects.get(path);
            if (location != null) exchange.getResponseHeaders().add("Location", location);
            // A redirect takes precedence over a status set for the same path, and -1 sends no
            // response body.
            exchange.sendResponseHeaders(location != null ? 302 : statuses.getOrDefault(path, 200), -1);
            exchange.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public RecordingServer answer(String path, int status) {
        statuses.put(path, status);
        return this;
    }

    public RecordingServer redirect(String path, String location) {
        redirects.put(path, location);
        return this;
    }

    /** The requests once there are at least count of them (waits up to 10 s). */
    public List<String> await(int count) throws InterruptedException {
        // Polls every 20 ms and stops after about 10,000 ms of sleeping. It returns whatever has
        // arrived without throwing, so callers must check the contents.
        for (int waited = 0; requests.size() < count && waited < 10_000; waited += 20) {
            Thread.sleep(20);
        }
        return new ArrayList<>(requests);
    }

    public String body(int index) {
        return new String(bodies.get(index), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        // stop(0) does not wait for exchanges still in progress.
        server.stop(0);
    }
}
