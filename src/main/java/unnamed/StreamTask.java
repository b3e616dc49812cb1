/*
 * Acts on a stream end only if the ended stream is still the owner's current one and the state is
 * not 1. A stale end or a normal end returns at once. Each kind of owner then runs its own
 * recovery, and only the exchange case builds an exception.
 */
package unnamed;

import java.io.IOException;

/**
 * Handles the end of a dock stream on the owner's executor. Kind 5: DcsConfigurationStream, 6:
 * MetricsStream, 7: OtaManager, 8: SingleMessageExchange. State 1 is a normal end, whose response
 * was already handled; any other state ends the owner's pending work as failed.
 */
public final class StreamTask implements Runnable {
    private final Object target;
    private final Object stream;
    private final int state;
    private final int kind;

    public StreamTask(Object target, Object stream, int state, int kind) {
        this.target = target;
        this.stream = stream;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 5, 6 or 7 is handled as a SingleMessageExchange, so target must be
        // one.
        switch (kind) {
            case 5: {
                DcsConfigurationStream dcs = (DcsConfigurationStream) target;
                // The identity comparison drops ends that come from a stream which has since been
                // replaced.
                if (dcs.currentStream != stream || state == 1) {
                    return;
                }
                DcsConfigurationStream.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "endOfStreamInternal", 100, "DcsConfigurationStream.java").log("DCS stream ended with state: %s", StreamStates.name(state));
                // Owner state 2 falls back to 1 and completes statusFuture with null. Owner state
                // 3 ends the push through cleanUpDcsPush(false). Any other owner state is only
                // logged.
                if (dcs.state == 2) {
                    dcs.state = 1;
                    dcs.statusFuture.set(null);
                } else if (dcs.state == 3) {
                    dcs.cleanUpDcsPush(false);
                }
                return;
            }
            case 6: {
                MetricsStream metrics = (MetricsStream) target;
                if (metrics.currentStream != stream || state == 1) {
                    return;
                }
                MetricsStream.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "endOfStreamInternal", 120, "MetricsStream.java").log("Metrics stream ended with state: %s", StreamStates.name(state));
                metrics.resetStream(2);
                return;
            }
            case 7: {
                OtaManager ota = (OtaManager) target;
                if (ota.pushStream != stream || state == 1) {
                    return;
                }
                OtaManager.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "endOfStreamInternal", 230, "OtaManager.java").log("Update stream ended with state: %s", StreamStates.name(state));
                ota.restartOnError(false);
                return;
            }
            default: {
                SingleMessageExchange exchange = (SingleMessageExchange) target;
                // isDone is checked first, so an exchange that has already finished is not failed
                // a second time.
                if (exchange.isDone() || exchange.stream != stream || state == 1) {
                    return;
                }
                exchange.stream.clearListener();
                // For state 3 the message reads "Stream closed, stream id: <id>, state: FAILED".
                // The same exception goes to failureCallback first and then to responseFuture.
                IOException e = new IOException(String.format("Stream closed, stream id: %s, state: %s", exchange.stream.streamId, StreamStates.name(state)));
                exchange.failureCallback.accept(e);
                exchange.responseFuture.setException(e);
            }
        }
    }
}
