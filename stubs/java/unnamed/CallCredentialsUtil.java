// Stand-in for the gRPC runtime: MoreCallCredentials (per-call credentials sent as headers).
package unnamed;

import java.util.function.UnaryOperator;

public final class CallCredentialsUtil {
    public static UnaryOperator<CallChannel> from(Request credentialHeaders) {
        return ClassLoaderChecks.attachHeaders(credentialHeaders);
    }
}
