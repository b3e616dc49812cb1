package unnamed;

/** Another name for OtaErrorReporter. */
public final class EventLogWriter extends OtaErrorReporter {
}
