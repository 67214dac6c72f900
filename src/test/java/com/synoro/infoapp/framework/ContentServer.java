package com.synoro.infoapp.framework;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.synoro.infoapp2.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Test helper: an HTTP server on localhost at the port of the app's content server setting,
 * serving the files put into it (path to bytes); any other path answers 404.
 */
public class ContentServer implements AutoCloseable {
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer _server;

    public ContentServer(Context context) throws IOException {
        int port = Uri.parse(context.getString(R.string.content_server_url)).getPort();
        _server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        _server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        _server.start();
    }

    @Override
    public void close() {
        _server.stop(0);
    }

    /**
     * Runs the main looper, its clock 50 ms on at a time so that animations and delayed posts go
     * on, until the condition holds (background tasks post their results to it), for at most ten
     * seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }
}
