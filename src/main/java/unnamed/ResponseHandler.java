/*
 * Runs on the MetricsStream executor for one DockResponse, together with the MessageStream state
 * that came with it. A response from any stream other than currentStream is ignored. Only status 2
 * is handled: the response must be of type METRICS, its payload is unpacked into an AccountInfo
 * chunk, and chunks are appended to the session in offset order until the stream finishes, when
 * the gathered log is uploaded. Each failure path reports false to the dock and calls
 * resetStream(2), which drops the session.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class ResponseHandler implements Runnable {
    public final MetricsStream metricsStream;
    public final MessageStream messageStream;
    public final DockResponse response;
    public final int streamState;

    public ResponseHandler(MetricsStream metricsStream, MessageStream messageStream, DockResponse response, int streamState) {
        this.metricsStream = metricsStream;
        this.messageStream = messageStream;
        this.response = response;
        this.streamState = streamState;

    }

    @Override
    public final void run() {
        final MetricsStream metricsStream = this.metricsStream;
        final MessageStream responseStream = this.messageStream;
        final DockResponse dockResponse = this.response;
        final int streamState = this.streamState;
        // Compares references, so a stream that resetStream has replaced or cleared no longer
        // matches.
        if (metricsStream.currentStream != responseStream) {
            MetricsStream.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "newResponseInternal", 134, "MetricsStream.java").log("Received a new DockResponse for an incorrect stream: %s, correct: %s. Ignoring.", responseStream.streamId, metricsStream.currentStream.streamId);
            return;
        }
        final int status = metricsStream.status;
        // Status 2 gives case 1, the only one handled; any other status is logged and reset to 2.
        switch (status - 1) {
            case 1: {
                Preconditions.checkState(metricsStream.status == 2, "Incorrect State.");
                // These checks throw inside the executor task, so the exception ends up in the
                // submitted future and not with the caller of onResponse.
                Preconditions.checkArgument(ResponseTypeChecker.checkResponseType(dockResponse,ResponseType.METRICS), "Invalid ResponseType.");
                // streamState is the MessageStream state: 1 means finished and 2 means more chunks are
                // coming. Any other value reports failure to the dock and resets.
                if (streamState != 1 && streamState != 2) {
                    MetricsStream.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "handleMetrics", 184, "MetricsStream.java").log("Failed to receive Metrics.");
                    metricsStream.sendMetricsStatusToDock(false);
                    metricsStream.resetStream(2);
                    return;
                }
                MetricsStream.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "handleMetrics", 190, "MetricsStream.java").log("Received Metrics.");
                MessageTypeRegistry messageTypeRegistry;
                try {
                     // Payload case 6 holds the packed message; any other case unpacks the default
                     // Any instead. A parse failure reports false and resets.
                     messageTypeRegistry = (MessageTypeRegistry)ProtoUtils.unpack(dockResponse.payloadCase == 6 ? (Any) dockResponse.payload : Any.DEFAULT_INSTANCE, MessageTypeRegistry.DEFAULT_INSTANCE);
                }
                catch (InvalidProtocolBufferException ex) {
                      ErrorLogger.logWithCause(MetricsStream.logger.atWarning(), "Failed to parse MetricsResponse.", "com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "handleMetrics", '\u00c5', "MetricsStream.java", ex);
                      metricsStream.sendMetricsStatusToDock(false);
                      metricsStream.resetStream(2);
                      return;
                  }
                AccountInfo accountInfo;
                // Only payload case 5 carries an AccountInfo; any other case yields the default one.
                if (messageTypeRegistry.payloadCase == 5) {
                    accountInfo = (AccountInfo) messageTypeRegistry.payload;
                }
                else{
                    accountInfo = AccountInfo.DEFAULT_INSTANCE;
                }
                // The first chunk creates the session from its own params, so its params always
                // match; its offset must still be 0.
                if (metricsStream.session == null) {
                    metricsStream.session = new MetricsSession(MetricsParams.fromProto(accountInfo));
                }
                final MetricsSession session = metricsStream.session;
                final ByteString payload = accountInfo.payload;
                final long createdAt = accountInfo.offset;
                final MetricsParams chunkParams = MetricsParams.fromProto(accountInfo);
                // A chunk is appended only if its params match the session and its createdAt
                // equals session.data.size(); otherwise the whole log is dropped.
                if (session.params.equals(chunkParams) && createdAt == session.data.size()) {
                    // For example, with 100 bytes held, a chunk with offset 100 and 50 bytes is
                    // appended, giving 150; a chunk with offset 120 would fail the check.
                    session.data = session.data.concat(payload);
                    // When streamState is 2, the chunk is kept and the handler waits for more. When
                    // streamState is 1, the log is uploaded, or refused if data.size() is 0.
                    if (streamState == 1) {
                        if (metricsStream.session.data.size() != 0) {
                            MetricsStream.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "writeToLogStorage", 223, "MetricsStream.java").log("Metrics log received, uploading...");
                            // The upload future is tracked with IdentityCallback value 14; the
                            // status and session stay unchanged on this path.
                            metricsStream.sequencer.trackFutureOnSuccess(metricsStream.uploader.uploadMetricsLog(metricsStream.session), new IdentityCallback(metricsStream, 14));
                            return;
                        }
                        MetricsStream.logger.atFiner().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "writeToLogStorage", 227, "MetricsStream.java").log("Skip empty metrics log.");
                        metricsStream.sendMetricsStatusToDock(false);
                        metricsStream.resetStream(2);
                    }
                    return;
                }
                MetricsStream.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "writeToLogStorage", 215, "MetricsStream.java").log("Failed to append metrics chunk.");
                metricsStream.sendMetricsStatusToDock(false);
                metricsStream.resetStream(2);
                return;
            }
            default: {
                MetricsStream.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "newResponseInternal", 146, "MetricsStream.java").log("Response in unexpected state on stream: %s", responseStream.streamId);
                metricsStream.resetStream(2);
                return;
            }
        }
    }
}
