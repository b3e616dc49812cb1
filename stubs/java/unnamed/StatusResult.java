// Stand-in for Play services: ApiException as ResultUtils builds it (same class as StatusCodeException).
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusResult extends StatusCodeException {
    public StatusResult(Status status) {
        super(status);
    }
}
