/*
 * A FailureCallback whose behavior is picked by an integer mode fixed at construction. Of the
 * shared constants, two discard the argument, one logs it as a failed HgsId lookup and one accepts
 * a DockResponse without acting on it. Mode 3 routes a Throwable to the thread's
 * uncaught-exception handler, and mode 0 turns CastAuthError ordinals 0 to 3 into an
 * AssertionError.
 */
package unnamed;

public class ResultHandler implements FailureCallback {
  public static final ResultHandler DISCARD_DEFAULT = new ResultHandler(5);
  public static final ResultHandler DISCARD = new ResultHandler(4);
  public static final ResultHandler LOG_HGS_ID_FAILURE = new ResultHandler(2);
  public static final ResultHandler IGNORE_DOCK_RESPONSE = new ResultHandler(1);
  private final int mode;

  @Override
  public final void handle(Object arg) {
    switch (mode) {
    case 5:
      break;
    case 4: break;
    case 3:
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler =
            currentThread.getUncaughtExceptionHandler();
        // getClass serves as a null check: if the thread has no handler, it throws
        // NullPointerException before uncaughtException is reached.
        uncaughtExceptionHandler.getClass();
        uncaughtExceptionHandler.uncaughtException(
            currentThread, new Throwable("Unhandled exception in executor.", ((Throwable) arg)));
        return;
    case 2:
        DockManagerGrpcImpl.LOG.atSevere().withCause((Throwable) arg)
            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$getHgsIdOrCacheIfTimeout$15", 377, "DockManagerGrpcImpl.java")
            .log("Failed to getHgsIdOrCacheIfTimeout");
      break;
    case 1:
      DockResponse dockResponse = (DockResponse) arg;
      GoogleLogger logger = SingleMessageExchange.logger;
      break;

    case 0:
      // Ordinals 4 and above return quietly, as does any mode outside 0 to 5.
      switch (((CastAuthError) (arg)).ordinal()) {
      case 0: case 1: case 2: case 3:
        throw new AssertionError("Request failed: ".concat(String.valueOf(arg)));
      }
      return;
    default:
    }
  }

  public ResultHandler(int mode) {
    this.mode = mode;
  }

}
