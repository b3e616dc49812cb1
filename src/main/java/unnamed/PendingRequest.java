package unnamed;

import java.util.HashMap;
import java.util.Map;

/** One crash report that the dock is sending on its stream: form fields and file attachments. */
public final class PendingRequest {
    public final String streamId;
    public final Map metadata = new HashMap();
    public final Map attachments = new HashMap();
    public boolean finalized;
    public boolean finished;
    private boolean cancelled;

    public PendingRequest(String streamId) {
        this.streamId = streamId;
    }

    public final synchronized boolean isActive() {
        return !cancelled;
    }

    public final synchronized void cancel() {
        cancelled = true;
        finalized = true;
    }

    @Override
    public final String toString() {
        return "PendingRequest{streamId=" + streamId + ", attachments=" + attachments.keySet() + "}";
    }
}
