// Stand-in for the HTTP client library (google-http-client): GenericUrl, a request URL, and the setting that sends every request to one base URL.
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class GenericUrl {
  /** When set, every request URL the app sends goes to this base URL, keeping path and query. */
  public static final String BASE_PROPERTY = "dockmanager.http.base";

  private final String url;

  public GenericUrl(String url) {
    this.url = url;
  }

  @Override
  public final String toString() {
    return url;
  }

  /** The URL a request for {@code url} is sent to (see {@link #BASE_PROPERTY}). */
  public static String resolve(String url) {
    String base = System.getProperty(BASE_PROPERTY);
    if (base == null || base.isEmpty()) {
      return url;
    }
    try {
      URL parsed = new URL(url);
      return base.replaceAll("/+$", "") + parsed.getPath() + (parsed.getQuery() == null ? "" : "?" + parsed.getQuery());
    } catch (MalformedURLException e) {
      return url;
    }
  }
}
