package com.google.geo.render.mirth.api;

import com.google.android.apps.common.proguard.UsedByNative;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Internet interface for mirth. Executes requests asynchronously on a thread pool. For the moment,
 * the Java net APIs are used to perform queries.
 */
@UsedByNative
public class MirthNet {

  /**
   * With an unbounded queue the pool never grows past its 12 core threads; further requests wait
   * in the queue.
   */
  private static final ThreadPoolExecutor executor =
      new ThreadPoolExecutor(12, 24, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

  // Size of the chunk to read from the input stream when update the buffer.
  private static final int BUFFER_SIZE = 32 * 1024;

  // Local buffer to read from |InputStream|.
  private static final ThreadLocal<byte[]> bufferPool = new ThreadLocal<byte[]>() {
    @Override
    protected byte[] initialValue() {
      return new byte[BUFFER_SIZE];
    }
  };

  private MirthNet() {} // Declares the constructor private so the class cannot be instantiated.

  /**
   * Performs an HTTP request.
   * Notifies the result by calling nativeCallback() back to native code.
   */
  @UsedByNative
  public static void request(final int id, final long context, final String url_string,
      final int method, final String headers, final byte[] body) {
    // nativeCallback is called from a pool thread with id and context passed back unchanged. On
    // IOException it still fires, with no body.
    executor.execute(new Runnable() {
      @Override
      public void run() {
        HttpURLConnection conn = null;
        ByteArrayOutputStream output_stream;
        // Reported when the request fails before a status code is read.
        int status_code = HttpURLConnection.HTTP_BAD_REQUEST;
        String response_headers = null;
        try {
          URLConnection connection = new URL(url_string).openConnection();
          InputStream input_stream;
          if (connection instanceof HttpURLConnection) {
            conn = (HttpURLConnection) connection;
            applyHeaders(conn, headers);
            // Set the connect timeout explicitly.
            conn.setConnectTimeout(15 * 1000);

            // Use a persistent connection.
            conn.setRequestProperty("Connection", "Keep-Alive");

            // Map the native request method constants to HTTP method names
            String request_method;
            // Numbers must match the native method constants; unknown values fall back to GET.
            switch (method) {
              case 0:
                request_method = "GET";
                break;
              case 1:
                request_method = "HEAD";
                break;
              case 2:
                request_method = "POST";
                break;
              case 3:
                request_method = "PUT";
                break;
              case 4:
                request_method = "DELETE";
                break;
              default:
                request_method = "GET";
                break;
            }
            conn.setRequestMethod(request_method);

            // Setup body
            if (body != null) {
              conn.setDoOutput(true);
              OutputStream out_stream = conn.getOutputStream();
              try {
                out_stream.write(body);
              } finally {
                out_stream.close();
              }
            }

            // This call sends the request, so headers and body must be set before it.
            status_code = conn.getResponseCode();

            // Read and transform response headers
            response_headers = collectHeaders(conn);

            // Set the appropriate input stream
            if (status_code >= HttpURLConnection.HTTP_OK
                && status_code < HttpURLConnection.HTTP_MULT_CHOICE) {
              input_stream = conn.getInputStream();
            } else {
              // The server has responded with an error; pass the error body on to native code.
              input_stream = conn.getErrorStream();
            }
          } else {
            // Non-HTTP connections report success once their stream is open.
            input_stream = connection.getInputStream();
            status_code = HttpURLConnection.HTTP_OK;
          }
          output_stream = readFully(input_stream);
        } catch (IOException e) {
          output_stream = null;
        } finally {
          if (conn != null) {
            conn.disconnect();
          }
        }
        // Transfer completed. Call back to native.
        if (output_stream != null) {
          nativeCallback(
              id, context, status_code, response_headers, output_stream.toByteArray(),
              output_stream.size());
        } else {
          nativeCallback(
              id, context, status_code, response_headers, null, 0);
        }
      }
    });
  }

  /**
   * A null stream gives null. The stream is always closed.
   */
  private static ByteArrayOutputStream readFully(InputStream in) throws IOException {
    if (in != null) {
      try {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = bufferPool.get();
        int read;
        while ((read = in.read(buffer)) != -1) {
          out.write(buffer, 0, read);
        }
        out.flush();
        return out;
      } finally {
        in.close();
      }
    }
    return null;
  }

  /**
   * Expects "Key:Value" lines separated by '\n'. The value is everything after the colon, so
   * "Accept: x" sends " x". A trailing newline ends the loop without an empty header.
   */
  private static void applyHeaders(HttpURLConnection connection, String headers) {
    if (headers == null || headers.isEmpty()) {
      return;
    }
    int last = 0;
    do {
      int nl = headers.indexOf('\n', last);
      if (nl < 0) {
        nl = headers.length();
      }
      int colon = headers.indexOf(':', last);
      if (colon < 0) {
        colon = headers.length();
      }
      String key = headers.substring(last, colon);
      String value = headers.substring(colon + 1, nl);
      if ("If-Modified-Since".equals(key)) {
        // Parse the HTTP date and set it on the connection directly.
        try {
          SimpleDateFormat format =
              new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
          connection.setIfModifiedSince(format.parse(value).getTime());
        } catch (ParseException e) {
          // When parsing fails the header is dropped and the request goes on without it.
        }
      } else {
        connection.setRequestProperty(key, value);
      }

      last = nl + 1;
    } while (last < headers.length());
  }

  private static String collectHeaders(HttpURLConnection connection) {
    StringBuilder headers = new StringBuilder();
    String value;
    String key;

    for (int i = 0; ; i++) {
      key = connection.getHeaderFieldKey(i);

      // Stop at the first header field without a key or a value. Field 0 may be the status line,
      // which has no key (as in the JDK's connection); it is skipped.
      if (key == null) {
        if (i == 0) {
          continue;
        }
        break;
      }
      value = connection.getHeaderField(i);
      if (value == null) {
        break;
      }

      // Output is one "Key: value\n" line per field; null when nothing was collected.
      headers.append(key).append(": ").append(value).append("\n");
    }

    return (headers.length() == 0) ? null : headers.toString();
  }

  private static native void nativeCallback(int id, long context, int statusCode,
      String responseHeaders, byte[] buffer, int length);
}
