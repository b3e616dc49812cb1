/*
 * Runs one DcsConfigurationManager task picked by kind. Any kind other than 16 downloads DCS
 * configs for the DockIdentityValue in arg. Kind 16 starts pushing the File in arg through the
 * manager's DCS stream: it needs state 1, registers a success callback on a new push future, opens
 * the file, moves to state 3 and submits a DcsPushTask on the stream's executor.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** DcsConfigurationManager tasks: kinds 14/15 download the configuration, 16 pushes the file to the dock. */
public final class DcsDownloader implements Runnable {
    private final Object owner;
    private final Object arg;
    private final int kind;

    public DcsDownloader(Object owner, Object arg, int kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DcsConfigurationManager manager = (DcsConfigurationManager) owner;
        if (kind != 16) {
            manager.downloadDcsConfigs((DockIdentityValue) arg);
            return;
        }
        DcsConfigurationStream stream = manager.dcsStream;
        // Throws IllegalStateException when the state isn't 1, before pushResult or payloadStream
        // are overwritten.
        Preconditions.checkState(stream.state == 1, "Incorrect State.");
        stream.pushResult = SettableFuture.create();
        manager.futureTracker.trackFutureOnSuccess(stream.pushResult, new SwitchCallback(manager, arg, 2));
        try {
            stream.payloadStream = new BufferedInputStream(new FileInputStream((File) arg));
        } catch (IOException e) {
            ErrorLogger.logWithCause(DcsConfigurationStream.LOG.atSevere(), "Failed in loading DCS payload", "com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "beginDcsPush", '\u00b0', "DcsConfigurationStream.java", e);
            // A missing or unreadable file ends the push as failed here, so the stream never
            // reaches state 3 and no DcsPushTask is submitted.
            stream.cleanUpDcsPush(false);
            return;
        }
        stream.state = 3;
        stream.pendingTasks.trackFuture(stream.executor.submit(new DcsPushTask(stream)));
    }
}
