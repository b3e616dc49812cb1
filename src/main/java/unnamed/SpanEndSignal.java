/*
 * Runs one of several fixed actions chosen by the code given at construction. Code 5 throws
 * IllegalStateException. Codes 4, 3 and 2 each write one fine-level message to the service's
 * logger. Codes 1 and 0 only read the adapter's logger, and any other code does nothing because
 * the switch has no default.
 */
package unnamed;

public final class SpanEndSignal implements Runnable {
  public static final SpanEndSignal THROWING_INSTANCE = new SpanEndSignal(5);
  public static final SpanEndSignal UPLOAD_CRASH_REPORT_INSTANCE = new SpanEndSignal(4);
  public static final SpanEndSignal FORCE_OTA_INSTANCE = new SpanEndSignal(3);
  public static final SpanEndSignal FEEDBACK_IGNORED_INSTANCE = new SpanEndSignal(2);
  public static final SpanEndSignal NOOP_ONE_INSTANCE = new SpanEndSignal(1);
  public static final SpanEndSignal NOOP_ZERO_INSTANCE = new SpanEndSignal(0);

  private final int code;

  /**
   * The constructor is public, so codes outside 0 to 5 can be created and then run as a no-op.
   */
  public SpanEndSignal(int code) {
    this.code = code;
  }

  @Override
  public final void run() {
    switch (this.code) {
      case 5:
        // Throws on every call, and nothing is logged first.
        throw new IllegalStateException("Span was closed by an invalid call to SpanEndSignal.run()");
      case 4:
        DockManagerGrpcImpl.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$uploadCrashReport$30", 482, "DockManagerGrpcImpl.java").log("Ignoring feedback request; not connected");
        break;
      case 3:
        DockManagerGrpcImpl.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$forceOtaUpdate$60", 774, "DockManagerGrpcImpl.java").log("forceUpdateOta called.");
        break;
      case 2:
        DockManagerGrpcImpl.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$onProxyRequestReceived$51", 656, "DockManagerGrpcImpl.java").log("Ignoring feedback request; not connected");
        break;
      case 1: {
        // Only touches the adapter's logger.
        GoogleLogger logger = UsbDockAdapter.LOG;
        break;
      }
      case 0: {
        GoogleLogger logger = UsbDockAdapter.LOG;
        break;
      }
    }
  }
}
