// Stand-in for the HTTP client library: another name of HttpResponse (the type HttpCall returns).
package unnamed;

import java.io.InputStream;
import java.nio.charset.Charset;

public final class HttpCallResponse extends HttpResult {
  HttpCallResponse(int statusCode, InputStream content, Charset charset) { super(statusCode, content, charset); }
}
