/*
 * Runs HttpEngineTask against a local com.sun.net.httpserver server with three paths: a long text
 * body, a form endpoint that saves the posted body, and a 404. The handler pushes each callback
 * into a blocking queue because tasks run on HttpEngine's pool threads. execute polls that queue
 * with a timeout, so a hung request fails the test instead of blocking it.
 */
package com.hn669.sdk.http;

import static org.junit.Assert.assertEquals;

import com.hn669.sdk.http.handler.ResponseHanderInterface;
import com.hn669.sdk.http.params.PostRequestParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpEngineTaskTest {

    /**
     * Long and partly non-ASCII, so a truncated or wrongly decoded response fails the equality
     * check.
     */
    private static final String BODY = "游戏公告 notice ".repeat(100);
    private HttpServer server;
    private String base;
    /**
     * volatile because the server thread writes it and the test thread reads it.
     */
    private volatile String postedBody;
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    private final ResponseHanderInterface handler = new ResponseHanderInterface() {
        public void onSendRequest(int taskId) {
            events.add("send " + taskId);
        }

        public void onResponseSuccess(int taskId, String response) {
            events.add("success " + taskId + " " + response);
        }

        public void onException(int taskId, Exception e) {
            events.add("exception " + taskId);
        }

        public void onCancel(int taskId) {
            events.add("cancel " + taskId);
        }
    };

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The content length is the UTF-8 byte count, not the character count, because the text
        // contains non-ASCII characters.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, and base is read back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notice", exchange -> reply(exchange, 200, BODY));
        server.createContext("/form", exchange -> {
            postedBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(exchange, 200, "ok");
        });
        server.createContext("/missing", exchange -> reply(exchange, 404, "no"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stops at once so that the port is released between tests.
        server.stop(0);
    }

    /** Runs the task and returns its last callback, after its onSendRequest. */
    private String execute(HttpEngineTask task) throws InterruptedException {
        HttpEngine.getInstance().execute(task);
        // poll returns null after 10 seconds, so a callback that never comes fails the assertion
        // instead of hanging.
        assertEquals("send " + task.getCurrentTaskId(), events.poll(10, TimeUnit.SECONDS));
        return events.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void getDeliversTheWholeBodyUnderTheTaskId() throws Exception {
        HttpEngineTask task = HttpEngineTask.createHttpGetEngineTask(base + "/notice", handler);
        assertEquals("success " + task.getCurrentTaskId() + " " + BODY, execute(task));
    }

    @Test
    public void postSendsTheFormBody() throws Exception {
        PostRequestParams params = new PostRequestParams();
        params.put("name", "玩家 1");
        params.put("level", "5");
        HttpEngineTask task = HttpEngineTask.createHttpPostEngineTask(base + "/form", params, handler);
        assertEquals("success " + task.getCurrentTaskId() + " ok", execute(task));
        // Fields keep the order of the puts; the space in the name becomes + and its other
        // characters become percent-encoded UTF-8 bytes.
        assertEquals("name=%E7%8E%A9%E5%AE%B6+1&level=5", postedBody);
    }

    @Test
    public void errorStatusAndCancelAreReported() throws Exception {
        HttpEngineTask missing = HttpEngineTask.createHttpGetEngineTask(base + "/missing", handler);
        // A 404 makes HttpURLConnection.getInputStream throw, so the handler gets onException.
        assertEquals("exception " + missing.getCurrentTaskId(), execute(missing));

        HttpEngineTask cancelled = HttpEngineTask.createHttpGetEngineTask(base + "/notice", handler);
        // Cancelled before execute, yet the task still sends onSendRequest and then reports
        // onCancel.
        cancelled.cancel();
        assertEquals("cancel " + cancelled.getCurrentTaskId(), execute(cancelled));
    }
}
