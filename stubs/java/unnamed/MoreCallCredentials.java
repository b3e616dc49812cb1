// Stand-in for the gRPC runtime: MoreCallCredentials (per-call credentials sent as headers).
package unnamed;

import java.util.function.UnaryOperator;

public final class MoreCallCredentials {
    public static UnaryOperator<Channel> from(Metadata credentialHeaders) {
        return MetadataUtils.attachHeaders(credentialHeaders);
    }
}
