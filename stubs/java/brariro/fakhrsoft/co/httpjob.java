// Small working replacement of the B4A HttpUtils2 library's HttpJob class (outside code), written
// from the app's callers. Requests run on a background thread with HttpURLConnection; JobDone(job)
// is then raised on the target's BA on the main thread, on success and on failure.
// The system property "app.server" (e.g. http://127.0.0.1:8086) redirects every request to that
// origin, keeping the URL's own path and query.
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
  /** A file sent by _postmultipart. */
  public static class _multipartfiledata {
    public String Dir = "", FileName = "", KeyName = "", ContentType = "";

    public void Initialize() {
      Dir = FileName = KeyName = ContentType = "";
    }
  }

  /** The server's answer: status code (0 when no answer came). */
  public static class Resp {
    private final int code;

    Resp(int code) {
      this.code = code;
    }

    public int getStatusCode() {
      return code;
    }
  }

  public String _jobname = "";
  public boolean _success;
  public String _errormessage = "";
  public Resp _response = new Resp(0);
  private Object target;
  private byte[] body;

  public String _initialize(BA ba, String name, Object target) {
    this.target = target;
    _jobname = name;
    _success = false;
    _errormessage = "";
    _response = new Resp(0);
    body = null;
    return "";
  }

  public String _poststring(String url, String text) {
    start(url, "POST", "application/x-www-form-urlencoded", text.getBytes(StandardCharsets.UTF_8));
    return "";
  }

  public String _download(String url) {
    start(url, "GET", null, null);
    return "";
  }

  /** Sends the files (the app passes no name values: nameValues is an uninitialized Map). */
  public String _postmultipart(String url, Map nameValues, List files) {
    String boundary = "---------------------------" + Long.toHexString(System.nanoTime());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      for (int i = 0; i < files.getSize(); i++) {
        _multipartfiledata fd = (_multipartfiledata) files.Get(i);
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName + "\"; filename=\""
            + fd.FileName + "\"\r\nContent-Type: " + fd.ContentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        File.Copy2(File.openInputRaw(fd.Dir, fd.FileName), out);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
      }
      out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) { // a file that can't be read fails the job; JobDone still comes
      start(null, null, null, null);
      return "";
    }
    start(url, "POST", "multipart/form-data; boundary=" + boundary, out.toByteArray());
    return "";
  }

  /** The body as UTF-8 text on success; on failure the error text (never throws). */
  public String _getstring() {
    if (_success && body != null) return new String(body, StandardCharsets.UTF_8);
    return _errormessage == null ? "" : _errormessage;
  }

  public File.InputStreamWrapper _getinputstream() {
    return AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(),
        new ByteArrayInputStream(body == null ? new byte[0] : body));
  }

  public String _release() {
    body = null;
    return "";
  }

  /** The URL actually requested: the app.server origin (if set) plus the URL's path and query. */
  public static String route(String url) {
    String server = System.getProperty("app.server");
    if (server == null || server.isEmpty()) return url;
    return server + url.substring(url.indexOf('/', url.indexOf("://") + 3));
  }

  /** Opens a connection to the routed URL (spaces and non-ASCII characters percent-encoded). */
  static HttpURLConnection open(String url) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (byte b : route(url).getBytes(StandardCharsets.UTF_8)) {
      if (b > 32 && b < 127) sb.append((char) b);
      else sb.append('%').append(String.format("%02X", b & 0xff));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(sb.toString()).openConnection();
    c.setConnectTimeout(30000);
    c.setReadTimeout(60000);
    return c;
  }

  static byte[] readAll(InputStream in) throws IOException {
    if (in == null) return new byte[0];
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    File.Copy2(in, out);
    return out.toByteArray();
  }

  private void start(String url, String method, String contentType, byte[] data) {
    final BA events = BA.of(target);
    httputils2service.pool.execute(() -> {
      int code = 0;
      byte[] answer = null;
      String error = "";
      try {
        if (url == null) throw new IOException("Cannot read the file to upload");
        HttpURLConnection c = open(url);
        c.setRequestMethod(method);
        if (data != null) {
          c.setDoOutput(true);
          c.setRequestProperty("Content-Type", contentType);
          c.setFixedLengthStreamingMode(data.length);
          try (OutputStream os = c.getOutputStream()) {
            os.write(data);
          }
        }
        code = c.getResponseCode();
        if (code >= 200 && code < 300) answer = readAll(c.getInputStream());
        else {
          error = new String(readAll(c.getErrorStream()), StandardCharsets.UTF_8);
          if (error.isEmpty()) error = c.getResponseMessage() == null ? "HTTP " + code : c.getResponseMessage();
        }
        c.disconnect();
      } catch (Exception e) {
        error = e.toString();
      }
      final int fcode = code;
      final byte[] fanswer = answer;
      final String ferror = error;
      BA.handler.post(() -> {
        _response = new Resp(fcode);
        _success = fanswer != null;
        body = fanswer;
        _errormessage = ferror;
        events.raiseEvent(this, "jobdone", this);
      });
    });
  }
}
