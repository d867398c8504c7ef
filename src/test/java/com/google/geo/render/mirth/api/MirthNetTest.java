/*
 * Checks MirthNet.request against a local HttpServer that is started fresh for each test on a free
 * loopback port. The handler records the request headers and a line made of the method and the
 * body. It replies with that line, or with 404 and the text missing for /missing, and always adds
 * an X-Reply header. Each request is followed by NativeNet.next(), whose Callback carries the id,
 * context, status, response headers and body. Requests are therefore checked one at a time, in
 * order.
 */
package com.google.geo.render.mirth.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.geo.render.mirth.stub.NativeNet;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MirthNetTest {
  private HttpServer server;
  private String url;
  /**
   * These are volatile because the handler writes them on the server's dispatcher thread while the
   * test thread reads them.
   */
  private volatile Headers requestHeaders;
  private volatile String requestLine;

  @BeforeClass
  public static void loadNative() {
    // Loaded once for the whole class, before any request can call back into it.
    NativeNet.load();
  }

  @Before
  public void startServer() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // Answers with the request's method and body; "/missing" answers 404 with an error body.
    server.createContext("/", (HttpExchange exchange) -> {
      requestHeaders = exchange.getRequestHeaders();
      String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
      requestLine = exchange.getRequestMethod() + " " + body;
      boolean missing = exchange.getRequestURI().getPath().equals("/missing");
      byte[] reply = (missing ? "missing" : requestLine).getBytes("UTF-8");
      exchange.getResponseHeaders().add("X-Reply", "yes");
      // The reply length is known in advance, so the response is sent with a fixed Content-Length.
      exchange.sendResponseHeaders(missing ? 404 : 200, reply.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(reply);
      }
    });
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  @Test
  public void requestSendsMethodHeadersAndBodyAndCallsBack() throws Exception {
    // Method 0 is a GET with no body, so the echoed line is GET followed by a space.
    MirthNet.request(7, 42L, url + "/tile", 0, "X-Tile:3/4/5", null);
    NativeNet.Callback get = NativeNet.next();
    assertEquals(7, get.id);
    assertEquals(42L, get.context);
    assertEquals(200, get.statusCode);
    // Response headers come back as name: value lines, each ending in a newline, and are compared
    // in lowercase. On failure the assertion message shows the whole header block.
    assertTrue(get.headers, get.headers.toLowerCase().contains("x-reply: yes\n"));
    assertEquals("GET ", new String(get.body, "UTF-8"));
    assertEquals("3/4/5", requestHeaders.getFirst("X-Tile"));

    // A null headers string is accepted, and method 2 sends the body as a POST.
    MirthNet.request(8, 43L, url + "/tile", 2, null, "hello".getBytes("UTF-8"));
    assertEquals("POST hello", new String(NativeNet.next().body, "UTF-8"));
  }

  @Test
  public void headerLinesAndIfModifiedSince() throws Exception {
    String date = "Wed, 21 Oct 2015 07:28:00 GMT";
    // The trailing newline adds no extra header, and a value containing colons survives intact, so
    // each line is split only at its first colon.
    MirthNet.request(1, 0L, url, 0, "A:1\nIf-Modified-Since:" + date + "\nB:2\n", null);
    NativeNet.next();
    assertEquals("1", requestHeaders.getFirst("A"));
    assertEquals("2", requestHeaders.getFirst("B"));
    assertEquals(date, requestHeaders.getFirst("If-Modified-Since"));

    // An unparsable date drops the header and the request goes on.
    MirthNet.request(2, 0L, url, 0, "If-Modified-Since:yesterday", null);
    assertEquals(200, NativeNet.next().statusCode);
    assertNull(requestHeaders.getFirst("If-Modified-Since"));
  }

  @Test
  public void errorBodyOnNon200AndNoBodyOnFailedConnection() throws Exception {
    // A non-200 status still delivers the response body.
    MirthNet.request(3, 0L, url + "/missing", 0, null, null);
    NativeNet.Callback error = NativeNet.next();
    assertEquals(404, error.statusCode);
    assertEquals("missing", new String(error.body, "UTF-8"));

    // With the server stopped, the next connection fails.
    server.stop(0);
    MirthNet.request(4, 0L, url, 0, null, null);
    NativeNet.Callback failed = NativeNet.next();
    assertEquals(4, failed.id);
    // A failed connection is reported with the same id, status 400 and no body.
    assertEquals(400, failed.statusCode);
    assertNull(failed.body);
  }
}
