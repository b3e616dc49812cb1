/*
 * Runs one of several small jobs chosen by kind, with first and second as the job's two operands,
 * cast to the types that job needs. It swaps metrics streams, appends log entries to the rewind
 * backend, and turns dock connection states into service state changes through onConnectionState.
 */
package unnamed;

import android.graphics.Typeface;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import java.time.Instant;
import java.util.OptionalLong;

/**
 * One Runnable for several small tasks: 8 hands a loaded typeface to its callback, 17 takes a new
 * metrics stream, 18/19 keep a log entry, 20 applies a dock connection state to the service.
 */
public final class LogRecordTask implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public LogRecordTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                ((FontRequestCallback) first).onTypefaceRetrieved((Typeface) second);
                return;
            case 17: {
                MetricsStream metrics = (MetricsStream) first;
                MessageStream stream = (MessageStream) second;
                MetricsStream.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "newStreamInternal", 110, "MetricsStream.java").log("New metrics stream: %s", stream.streamId);
                // A different stream replacing the current one first resets the metrics with their
                // current status; the first stream (when current is null) or the same stream again
                // resets nothing.
                if (metrics.currentStream != null && metrics.currentStream != stream) {
                    metrics.resetStream(metrics.status);
                }
                metrics.currentStream = stream;
                return;
            }
            case 18:
            case 19:
                ((LogRewindLoggerBackend) first).addRecord((LogEntry) second);
                return;
            // Any kind not matched above, not only 20, is treated as a connection-state change.
            default:
                onConnectionState((DockManagerAndroidService) first, (ConnectionState2) second);
        }
    }

    private static void onConnectionState(DockManagerAndroidService service, ConnectionState2 state) {
        DockManagerAndroidService.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "onConnectionStateChanged", 430, "DockManagerAndroidService.java").log("Dock connection state: %s", state);
        switch (state) {
            case CONNECTED:
                // On connect the dock is reported as initializing, with unknown status and no info
                // provider until initialization.
                service.dockController.setState(DockingState.DOCKED_INITIALIZING, DockStatus.DOCK_UNKNOWN, false, null, 0);
                return;
            case INITIALIZED:
            case INITIALIZED_INAUTHENTIC: {
                boolean authentic = state == ConnectionState2.INITIALIZED;
                service.metricsState = 2;
                service.hostPresenceTime = OptionalLong.of(Instant.now().toEpochMilli());
                // The info provider is taken from the active session before setState, so the ready
                // state carries it.
                service.dockInfoProvider = service.activeSession.dockSession;
                service.dockController.setState(DockingState.DOCKED_READY, authentic ? DockStatus.DOCK_AUTHENTIC : DockStatus.DOCK_INAUTHENTIC, false, service.dockInfoProvider, 0);
                // Both initialized states broadcast the dock, but only an authentic dock opens the
                // cloud connection.
                service.broadcastDocked();
                if (authentic) {
                    service.openCloudConnection();
                }
                return;
            }
            case CONNECTION_LOST:
                // Undocking clears state with the mic flag false, then the docking state is
                // computed again.
                service.handleUndocked(false);
                service.reevaluateDockingState();
                return;
            // Every other state also undocks; CONNECTION_ERROR_MIC_PERMISSION alone passes true.
            default:
                // The third setState flag is mic_muted; the settings screen then offers the mic toggle.
                service.handleUndocked(state == ConnectionState2.CONNECTION_ERROR_MIC_PERMISSION);
        }
    }
}
