/*
 * Submits crash-report uploads to a background executor and holds the constants that
 * CrashUploadTask relies on: the shared logger, the compressed suffixes removed from part names
 * and the multipart boundary. upload() checks that the report is finalized, submits a
 * CrashUploadTask and tracks the resulting future.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class CrashUploader {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/CrashUploader");
    /**
     * The entries are lower-case; CrashUploadTask compares letters against them through
     * CharCase.alphaIndex rather than with equals.
     */
    public static final ImmutableSet COMPRESSED_EXTENSIONS = ImmutableSet.of("gz", "xz", "bz2", "z", "bz");
    /**
     * Generated once when the class loads, so every upload in the process uses the same boundary
     * for both the Content-Type header and the part delimiters.
     */
    static final String BOUNDARY = UUID.randomUUID().toString();
    private final ListeningScheduledExecutorService executor;
    private final ListenableFutureTracker futureTracker;

    public CrashUploader(ListeningScheduledExecutorService taskExecutor) {
        executor = ListeningDecorator.decorate(taskExecutor);
        futureTracker = new ListenableFutureTracker(executor);
    }

    public final ListenableFuture upload(PendingRequest pendingRequest) {
        // An unfinalized report throws IllegalStateException before anything is queued.
        Preconditions.checkState(pendingRequest.finalized, "Crash report not finalized.");
        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/CrashUploader", "uploadCrashReport", 61, "CrashUploader.java").log("Crash report %s being uploaded.", pendingRequest);
        ListenableFuture future = executor.submit(new CrashUploadTask(pendingRequest));
        futureTracker.trackFuture(future);
        return future;
    }

    /**
     * Writes "--", then the boundary, then CRLF, which opens the next multipart part.
     */
    public static void writeBoundary(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeBytes(String.format("--%s\r\n", new Object[]{BOUNDARY}));
    }
}
