// Stand-in for the native map renderer's side of MirthNet: loads the JNI library built from
// stubs/mirth/mirth_net.c, which implements MirthNet.nativeCallback, and keeps what each call
// received so a run can print it and a test can read it.
package com.google.geo.render.mirth.stub;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class NativeNet {
  private static final BlockingQueue<Callback> calls = new LinkedBlockingQueue<Callback>();

  /** What one nativeCallback received; body holds the first length bytes of the buffer. */
  public static final class Callback {
    public final int id;
    public final long context;
    public final int statusCode;
    public final String headers;
    public final byte[] body;

    Callback(int id, long context, int statusCode, String headers, byte[] body) {
      this.id = id;
      this.context = context;
      this.statusCode = statusCode;
      this.headers = headers;
      this.body = body;
    }

    @Override
    public String toString() {
      return "id " + id + ", context " + context + ", status " + statusCode + "\nheaders:\n"
          + headers + "body: " + (body == null ? null : new String(body));
    }
  }

  private NativeNet() {}

  /** Loads the library that the build writes to target/native (relative to the project root). */
  public static void load() {
    System.load(new File("target/native/libmirthnet.so").getAbsolutePath());
  }

  /** Called from the native library. */
  static void received(int id, long context, int statusCode, String headers, byte[] body) {
    calls.add(new Callback(id, context, statusCode, headers, body));
  }

  /** The next call received, waiting up to 20 seconds for it; null if none came. */
  public static Callback next() throws InterruptedException {
    return calls.poll(20, TimeUnit.SECONDS);
  }
}
