package unnamed;

/** Status a CrashStream reports when it ends. */
public enum CrashStatus {
    CRASH_STREAM_DISCONNECTED
}
