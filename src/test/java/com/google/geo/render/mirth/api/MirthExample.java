/*
 * Walks through MirthDiskCache and MirthNet the way a native caller would, printing each result
 * instead of asserting it. The first half opens a cache on the Robolectric application. It then
 * writes, reads, checks, touches, removes and clears entries, prints the stats after the changes,
 * and reads once more after close. The second half loads NativeNet and starts a local HttpServer
 * that echoes each request back. It sends a GET and a POST through MirthNet.request and prints the
 * Callback that NativeNet.next() returns for each one.
 */
package com.google.geo.render.mirth.api;

import android.app.Application;

import com.google.geo.render.mirth.stub.NativeNet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The library's example (mvn -q test -Dtest=MirthExample): uses the library as its native caller
 * does, with the JNI stand-in from stubs/mirth as the callback, and prints what happens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MirthExample {
  @Test
  public void run() throws Exception {
    MirthDiskCache cache = new MirthDiskCache("mirth_example");
    // Prints true when OpenCacheJob opened the cache, and the calls below assume it did.
    System.out.println("open: " + new OpenCacheJob(cache, RuntimeEnvironment.getApplication()).get());
    cache.writeEntry("tile/1", "first tile".getBytes("UTF-8"));
    cache.writeEntry("tile/2", "second tile".getBytes("UTF-8"));
    System.out.println("read tile/1: " + new String(cache.readEntry("tile/1"), "UTF-8"));
    System.out.println("check tile/2: " + cache.checkEntry("tile/2").exists);
    // tile/3 was never written, so its info reports false while the other two report true.
    String[] keys = {"tile/1", "tile/3", "tile/2"};
    MirthDiskCacheEntryInfo[] infos = cache.checkEntries(keys);
    for (int i = 0; i < keys.length; i++) {
      System.out.println("check " + keys[i] + ": " + infos[i].exists);
    }
    System.out.println("touch tile/1: " + cache.touchEntry("tile/1"));
    cache.removeEntry("tile/2");
    System.out.println("after remove, check tile/2: " + cache.checkEntry("tile/2").exists);
    printStats(cache);
    cache.clear();
    System.out.println("after clear, check tile/1: " + cache.checkEntry("tile/1").exists);
    printStats(cache);
    cache.close();
    // readEntry returns null after close, and Arrays.toString prints that as null.
    System.out.println("after close, read tile/1: " + Arrays.toString(cache.readEntry("tile/1")));

    NativeNet.load();
    // Port 0 lets the system pick a free port, which is read back from getAddress below, and
    // backlog 0 means the default.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", (HttpExchange exchange) -> {
      // The reply echoes the method, the URI, the X-Client header and the body, so the printed
      // callback shows what MirthNet actually sent.
      byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + ", X-Client "
          + exchange.getRequestHeaders().getFirst("X-Client") + ", body "
          + new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
      exchange.sendResponseHeaders(200, reply.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(reply);
      }
    });
    server.start();
    String url = "http://127.0.0.1:" + server.getAddress().getPort();
    // Method code 0 sends a GET. Headers are passed as Name:value lines joined by newlines, and id
    // 1 and context 1001 are the values to expect in the callback.
    MirthNet.request(1, 1001L, url + "/tiles/1", 0, "Accept:text/plain\nX-Client:mirth", null);
    System.out.println("GET callback: " + NativeNet.next());
    // Method code 2 sends a POST that carries the body bytes.
    MirthNet.request(2, 1002L, url + "/upload", 2, "X-Client:mirth", "hello".getBytes("UTF-8"));
    System.out.println("POST callback: " + NativeNet.next());
    server.stop(0);
  }

  private static void printStats(MirthDiskCache cache) {
    // Stats are read without the worker; a blocking call first lets the queued jobs run.
    cache.checkEntry("");
    MirthDiskCache.Stats stats = cache.getStats();
    System.out.println("stats: " + stats.mCount + " entries, " + stats.mTotalSize + " bytes");
  }
}
