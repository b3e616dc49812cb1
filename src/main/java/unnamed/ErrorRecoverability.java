package unnamed;

/** Indicates whether an error that occurred while communicating with the dock is recoverable. */
public enum ErrorRecoverability {
    /**
     * Reported for USB read and transfer failures; queueing failures are UNRECOVERABLE.
     */
    RECOVERABLE,
    UNRECOVERABLE
}
