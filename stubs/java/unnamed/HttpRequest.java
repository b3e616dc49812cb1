// Stand-in for the HTTP client library (google-http-client): HttpRequest, one request, sent with HttpURLConnection.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpRequest {
  public HttpHeaders headers;
  public HttpHeaders options;
  private final String method;
  private final GenericUrl url;
  private final StreamingContent body;
  private int timeoutMillis = 20_000;

  HttpRequest(String method, GenericUrl url, StreamingContent body) {
    this.method = method;
    this.url = url;
    this.body = body;
  }

  public final void setTimeout(int millis) {
    this.timeoutMillis = millis;
  }

  public final HttpResponse execute() throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(GenericUrl.resolve(url.toString())).openConnection();
    conn.setConnectTimeout(timeoutMillis);
    conn.setReadTimeout(timeoutMillis);
    conn.setRequestMethod(method);
    for (HttpHeaders h : new HttpHeaders[] {headers, options}) {
      if (h != null) {
        for (Map.Entry<String, String> e : h.values.entrySet()) {
          if (!e.getKey().equals("Content-Length")) {
            conn.setRequestProperty(e.getKey(), e.getValue());
          }
        }
      }
    }
    if (body != null) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      body.writeTo(bytes);
      conn.setDoOutput(true);
      conn.setFixedLengthStreamingMode(bytes.size());
      try (OutputStream out = conn.getOutputStream()) {
        bytes.writeTo(out);
      }
    }
    int status = conn.getResponseCode();
    // Unlike google-http-client, which by default throws HttpResponseException on a non-success
    // status, this stub hands back every status in the response, with the error stream as the
    // body.
    InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
    if (in == null) {
      in = new ByteArrayInputStream(new byte[0]);
    } else if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
      in = new GZIPInputStream(in);
    }
    Charset charset = StandardCharsets.UTF_8;
    String type = conn.getContentType();
    int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
    if (at >= 0) {
      charset = Charset.forName(type.substring(at + 8).split(";")[0].trim().replace("\"", ""));
    }
    return new HttpResponse(status, in, charset);
  }
}
