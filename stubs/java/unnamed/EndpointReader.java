// Stand-in for the Phenotype flags library: reads a proto from a file Uri.
package unnamed;

import android.net.Uri;
import java.io.IOException;

public interface EndpointReader {
  GeneratedMessageLite read(Uri uri, Parser parser) throws IOException;
}
