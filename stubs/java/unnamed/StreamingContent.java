// Stand-in for the HTTP client library (google-http-client): StreamingContent, a request body that writes itself.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamingContent {
  void writeTo(OutputStream out) throws IOException;
}
