// Stand-in for the HTTP client library: another name of HttpResponse.
package unnamed;

import java.io.InputStream;
import java.nio.charset.Charset;

public class HttpResult extends HttpResponse {
  HttpResult(int statusCode, InputStream content, Charset charset) { super(statusCode, content, charset); }
}
