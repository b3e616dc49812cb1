/*
 * Holds one metrics log while it is being received: the params that identify it, the bytes
 * gathered so far, and a metrics log message prefilled with attemptCount 1, httpsEnabled true, and
 * errorCode and responseCode 0.
 */
package unnamed;

final class MetricsSession {
    public ByteString data;
    public final MetricsParams params;
    public MetricsLogMessage metricsLog;

    public MetricsSession(MetricsParams params) {
        // data starts from ByteString.EMPTY, and chunks are added to it later by ResponseHandler.
        this.data = ByteString.EMPTY;
        this.params = params;
        GeneratedMessageLiteBuilder builder = MetricsLogMessage.DEFAULT_INSTANCE.createBuilder();
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }

        MetricsLogMessage metricsLogMessage = (MetricsLogMessage)builder.instance;
        // Each field write also sets its presence bit in bitField0 (0x1 attemptCount, 0x2
        // responseCode, 0x4 errorCode, 0x8 httpsEnabled), so the zero values still count as set.
        metricsLogMessage.bitField0 |= 0x1;
        metricsLogMessage.attemptCount = 1;
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }

        // The instance is fetched again after each copyOnWrite guard, because the guard may have
        // replaced it.
        metricsLogMessage = (MetricsLogMessage)builder.instance;
        metricsLogMessage.bitField0 |= 0x8;
        metricsLogMessage.httpsEnabled = true;
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }

        metricsLogMessage = (MetricsLogMessage)builder.instance;
        metricsLogMessage.bitField0 |= 0x4;
        metricsLogMessage.errorCode = 0;
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }

        metricsLogMessage = (MetricsLogMessage)builder.instance;
        metricsLogMessage.bitField0 |= 0x2;
        metricsLogMessage.responseCode = 0;
        this.metricsLog = (MetricsLogMessage)builder.build();
    }

}
