/*
 * Streams a fixed text payload as a request body, encoding it as UTF-8 bytes each time it is
 * written.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import java.io.IOException;
import java.io.OutputStream;

/** Body of an Omaha request. */
public final class OmahaRequestBody implements StreamingContent {
  public final String payload;

  public OmahaRequestBody(String payload) {
    this.payload = payload;
  }

  @Override
  public final void writeTo(OutputStream outputStream) throws IOException {
    outputStream.write(payload.getBytes(StandardCharsets.UTF_8));
  }
}
