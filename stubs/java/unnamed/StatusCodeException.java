// Stand-in for Play services: ApiException as the cloud calls see it (same class as ResultWrapper).
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusCodeException extends ResultWrapper {
    public StatusCodeException(Status status) {
        super(status);
    }
}
