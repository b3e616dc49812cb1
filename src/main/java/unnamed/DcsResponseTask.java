/*
 * Handles one dock response on the executor according to DcsConfigurationStream.state, after
 * dropping responses that belong to a stream other than currentStream. While awaiting status, it
 * unpacks the DcsStatus timestamp, normalizes it into a java.time.Duration and completes
 * statusFuture with it. It completes statusFuture with null on a wrong event, a wrong type or a
 * parse failure. While pushing, it finishes the push through cleanUpDcsPush or queues a
 * DcsPushTask for the next part. Outcomes that end an exchange put state back to 1.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.math.LongMath;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.time.Duration;

public final class DcsResponseTask implements Runnable {
    public final MessageStream dockStream;
    public final int eventType;
    public final DockResponse response;
    public final DcsConfigurationStream stream;

    @Override
    public final void run() {
        DcsConfigurationStream dcsStream = this.stream;
        // Compared by reference, so a stale stream's response leaves state and both futures
        // untouched.
        if (dcsStream.currentStream != dockStream) {
            DcsConfigurationStream.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "newResponseInternal", 77, "DcsConfigurationStream.java").log("Received a new DockResponse for an incorrect stream: %s, correct: %s", dockStream.streamId, dcsStream.currentStream.streamId);
            return;
        }
        int storedState = dcsStream.state;
        // state is stored starting from 1. Subtracting one gives 0 for idle, 1 for awaiting status
        // and 2 for pushing, so a stored 2 takes the status branch below.
        int state = storedState - 1;
        if (storedState == 0) {
            throw null;
        }
        if (state == 1) {
            // Only eventType 1 counts as a status reply. Anything else still completes
            // statusFuture, with null, so its waiter is not left hanging.
            if (eventType != 1) {
                DcsConfigurationStream.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "handleDcsStatus", 144, "DcsConfigurationStream.java").log("Failed to receive DcsStatus.");
                dcsStream.state = 1;
                dcsStream.statusFuture.set(null);
                return;
            }
            if (!ResponseTypeChecker.checkResponseType(response, ResponseType.DCS_STATUS)) {
                dcsStream.state = 1;
                dcsStream.statusFuture.set(null);
                return;
            }

            // Always holds here, since this branch is reached only with stored state 2.
            Preconditions.checkState(dcsStream.state == 2, "Incorrect State.");

            DcsConfigurationStream.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "handleDcsStatus", 159, "DcsConfigurationStream.java").log("Received DcsStatus.");
            MessageTypeRegistry messageTypeRegistry;
            try {
                // The payload is read only when responseCase is 6. Otherwise the default
                // Any is parsed.
                Any anyResponse = (response.payloadCase == 6 ? (Any) response.payload : Any.DEFAULT_INSTANCE);
                messageTypeRegistry = (MessageTypeRegistry) ProtoUtils.unpack(anyResponse, MessageTypeRegistry.DEFAULT_INSTANCE);
            } catch (InvalidProtocolBufferException e) {
                // A parse failure also ends the query with a null status rather than leaving
                // statusFuture pending.
                ErrorLogger.logWithCause(DcsConfigurationStream.LOG.atWarning(),
                        "Failed to parse DcsStatusResponse.",
                        "com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "handleDcsStatus",
                        (char) 166, "DcsConfigurationStream.java", e);
                dcsStream.state = 1;
                dcsStream.statusFuture.set(null);
                return;
            }

            DcsStatus timeSync = DcsStatus.DEFAULT_INSTANCE;
            // The entries are used only when version is 7. Otherwise the default DcsStatus
            // supplies the timestamp, and a missing timestamp becomes the default ProtoDuration.
            if (messageTypeRegistry.payloadCase == 7) {
                timeSync = (DcsStatus) messageTypeRegistry.payload;
            }
            ProtoDuration timestamp = timeSync.timestamp;
            if (timestamp == null) {
                timestamp = ProtoDuration.DEFAULT_INSTANCE;
            }

            long seconds;
            int nanos;
            seconds = timestamp.seconds;
            nanos = timestamp.nanos;
            // Carry whole seconds out of nanos, then give seconds and nanos the same sign.
            if (nanos <= -1000000000 || nanos >= 1000000000) {
                // checkedAdd throws ArithmeticException instead of wrapping if seconds would
                // overflow. Example: seconds 5 with nanos 1,500,000,000 becomes 6 and 500,000,000.
                seconds = LongMath.checkedAdd(seconds, nanos / 1000000000);
                nanos %= 1000000000;
            }
            // Example: seconds 3 with nanos -200,000,000 becomes 2 and 800,000,000, and seconds -3
            // with nanos 200,000,000 becomes -2 and -800,000,000.
            if (seconds > 0 && nanos < 0) {
                nanos += 1000000000;
                --seconds;
            }
            if (seconds < 0 && nanos > 0) {
                nanos -= 1000000000;
                ++seconds;
            }
            GeneratedMessageLiteBuilder builder = ProtoDuration.DEFAULT_INSTANCE.createBuilder();
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            MessageLite message = builder.instance;
            ((ProtoDuration) message).seconds = seconds;
            if (!message.isMutable()) {
                builder.copyOnWrite();
            }
            ((ProtoDuration) builder.instance).nanos = nanos;
            ProtoDuration normalized = (ProtoDuration) builder.build();
            Durations.checkValid(normalized);
            Duration duration = Duration.ofSeconds(normalized.seconds, normalized.nanos);
            DockDcsStatusValue statusValue = new DockDcsStatusValue(duration);
            // State is reset before the future completes, so code that runs on completion finds
            // the stream idle.
            dcsStream.state = 1;
            dcsStream.statusFuture.set(statusValue);
            return;
        }
        // A stored state of 1 (idle), or any stored state above 3, ends up here, and the response
        // is only logged.
        if (state != 2) {
            DcsConfigurationStream.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "newResponseInternal", 91, "DcsConfigurationStream.java").log("Response in unexpected state on stream: %s", dockStream.streamId);
            return;
        }
        if (eventType == 1) {
            // With SUCCESS, a null payloadStream means nothing is left to send and the push
            // succeeds. A payload that is still open means SUCCESS came early, and the push fails.
            if (dcsStream.payloadStream == null) {
                dcsStream.cleanUpDcsPush(true);

                return;
            }

            DcsConfigurationStream.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "handleDcsPushResponse", 254, "DcsConfigurationStream.java").log("DCS payload push not completed but received SUCCESS.");
            dcsStream.cleanUpDcsPush(false);

            return;
        }
        if (eventType == 2) {
            // eventType 2 asks for more data. While a payload remains, a DcsPushTask is queued and
            // state stays unchanged. With nothing left, the push fails, since SUCCESS was due
            // instead.
            if (dcsStream.payloadStream != null) {
                dcsStream.pendingTasks.trackFuture(dcsStream.executor.submit(new DcsPushTask(dcsStream)));

                return;
            }

            DcsConfigurationStream.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "handleDcsPushResponse", 267, "DcsConfigurationStream.java").log("DCS push end but SUCCESS not received.");
            dcsStream.cleanUpDcsPush(false);
            return;
        }

        // Any other event type fails the push and resets the stream.
        dcsStream.cleanUpDcsPush(false);
        return;
    }

    public DcsResponseTask(DcsConfigurationStream dcsStream, MessageStream dockStream, DockResponse response, int eventType) {
        this.stream = dcsStream;
        this.dockStream = dockStream;
        this.response = response;
        this.eventType = eventType;
    }
}
