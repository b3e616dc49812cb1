// Stand-in for Play services: ResolvableApiException.
package unnamed;

import com.google.android.gms.common.api.Status;

public class ErrorStatusResult extends StatusResult {
    public ErrorStatusResult(Status status) {
        super(status);
    }
}
