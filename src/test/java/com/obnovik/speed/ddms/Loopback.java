package com.obnovik.speed.ddms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * A file server on the loopback address for the download tests: "/missing" answers 404,
 * "/slow.bin" sends half its 10 bytes and waits for release, any other path sends its own name.
 */
class Loopback implements HttpHandler {
    final HttpServer server;
    final CountDownLatch release = new CountDownLatch(1);

    Loopback() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void stop() {
        release.countDown();
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/missing")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        byte[] body = path.equals("/slow.bin") ? "0123456789".getBytes() : ("file " + path).getBytes();
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        if (path.equals("/slow.bin")) {
            out.write(body, 0, 5);
            out.flush();
            try {
                release.await();
            } catch (InterruptedException e) {
                return;
            }
            out.write(body, 5, 5);
        } else {
            out.write(body);
        }
        out.close();
    }

    /** Runs the main looper until cond holds, for at most 10 s. */
    static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The row's column, or null when the row is gone. */
    static String column(long id, String column) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                android.content.ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id), null, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(column)) : null;
        } finally {
            c.close();
        }
    }

    static int status(long id) {
        String s = column(id, DownloadContract.STATUS);
        return s == null ? -1 : Integer.parseInt(s);
    }
}
