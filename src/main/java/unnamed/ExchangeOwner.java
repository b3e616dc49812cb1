/*
 * Tracks crash reports waiting on their dock streams and uploads them. completeRequest marks a
 * report finalized and hands it to the CrashUploader, whose future carries the upload result.
 * handleSuccess or handleFailure then marks the report finished and logs its stream id and attempt
 * number. The executor, and a future tracker built on it, are exposed for callers that schedule
 * this work.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.HashMap;
import java.util.Map;

/** The crash queue: crash reports in progress, keyed by their dock stream, and their upload. */
public final class ExchangeOwner {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/CrashQueue");
    public final Object lock = new Object();
    public final Map pending = new HashMap();
    public final ListeningScheduledExecutorService executor;
    public final ListenableFutureTracker tracker;
    private final CrashUploader uploader;

    public ExchangeOwner(ListeningScheduledExecutorService executor, CrashUploader uploader) {
        this.executor = executor;
        // The tracker runs on the same executor the owner was given.
        this.tracker = new ListenableFutureTracker(executor);
        this.uploader = uploader;
    }

    /** Finalizes the report and uploads it; the future holds whether the upload succeeded. */
    public final ListenableFuture completeRequest(PendingRequest request) {
        request.finalized = true;
        return uploader.upload(request);
    }

    public final void handleSuccess(PendingRequest request, int attempt) {
        // Both outcome handlers set finished, so the flag means the upload ended, not that it
        // succeeded; attempt only appears in the log.
        request.finished = true;
        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/CrashQueue", "handleSuccess", 120, "CrashQueue.java").log("Uploaded crash report, stream id: %s, attempt: %s", request.streamId, attempt);
    }

    public final void handleFailure(Throwable error, PendingRequest request, int attempt) {
        request.finished = true;
        LOG.atWarning().withCause(error).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/CrashQueue", "handleFailure", 130, "CrashQueue.java").log("Failed to upload crash report, stream id: %s, attempt: %s", request.streamId, attempt);
    }
}
