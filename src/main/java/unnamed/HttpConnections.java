/*
 * Opens an HttpURLConnection for a string after GenericUrl.resolve, turning any IOException, a
 * malformed URL included, into UncheckedIOException. A non-HTTP URL fails the cast with a
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpConnections {
    public static final HttpConnections INSTANCE = new HttpConnections();

    public static final HttpURLConnection openConnection(String url) {
        HttpURLConnection httpURLConnection;

        try {
            httpURLConnection = (HttpURLConnection) new URL(GenericUrl.resolve(url)).openConnection();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        return httpURLConnection;
    }

    private HttpConnections() {
    }
}
