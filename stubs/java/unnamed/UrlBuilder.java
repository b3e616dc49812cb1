// Stand-in for an HTTP URL builder (google-http-client GenericUrl-like): base URL plus encoded query.
package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class UrlBuilder {
    private final StringBuilder url;
    private boolean hasQuery;

    private UrlBuilder(String base) {
        url = new StringBuilder(base);
        hasQuery = base.indexOf('?') >= 0;
    }

    public static UrlBuilder create(String base) {
        return new UrlBuilder(base);
    }

    public UrlBuilder addParam(String name, String value) {
        url.append(hasQuery ? '&' : '?').append(URLEncoder.encode(name, StandardCharsets.UTF_8));
        if (value != null) {
            url.append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        hasQuery = true;
        return this;
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
