package unnamed;

/**
 * Event log of one class (from forClass): each event joins the LogRewindManager history, and an
 * error also prints that history.
 */
public final class DockEventLog {
    private static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/log/DockEventLog");
    private final String tag;
    private final LogRewindManager history;

    DockEventLog(Class<?> owner, LogRewindManager history) {
        this.tag = owner.getSimpleName();
        this.history = history;
    }

    public void logEvent(String message) {
        history.addLog(tag, message);
        LOGGER.atInfo().log("%s: %s", tag, message);
    }

    public void logError(String message) {
        logError(message, null);
    }

    public void logError(String message, Throwable cause) {
        history.addLog(tag, message);
        LOGGER.atSevere().withCause(cause).log("%s: %s", tag, message);
        history.printLogs();
    }
}
