// Stand-in for the HTTP client library (google-http-client): HttpHeaders, request headers.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
  final Map<String, String> values = new LinkedHashMap<>();

  public final void setContentType(String type) { values.put("Content-Type", type); }
  public final void set(String name, String value) { values.put(name, value); }
  public final void setContentLength(long length) { values.put("Content-Length", Long.toString(length)); }

  /** Asks for a compressed reply (HttpRequest inflates it). */
  public final void setDefaults() { values.put("Accept-Encoding", "gzip"); }
}
