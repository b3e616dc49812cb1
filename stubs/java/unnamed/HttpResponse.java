// Stand-in for the HTTP client library (google-http-client): HttpResponse, a response: status, charset and body.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class HttpResponse {
  public final int statusCode;
  private final InputStream content;
  private final Charset charset;

  HttpResponse(int statusCode, InputStream content, Charset charset) {
    this.statusCode = statusCode;
    this.content = content;
    this.charset = charset;
  }

  public final InputStream getContent() { return content; }

  public final Charset getContentCharset() { return charset; }

  /** Copies the whole body to {@code out} and closes the body. */
  public final void download(OutputStream out) throws IOException {
    try (InputStream in = content) {
      in.transferTo(out);
    }
  }
}
