/*
 * Groups five untyped references into one holder with final fields set once, so a session's
 * connection, both runnables and both handlers travel together.
 */
package unnamed;

/** The pieces of an open USB session that disconnect takes apart. */
final class UsbConnectionHandles {
    final Object deviceConnection;
    final Object outRunnable;
    final Object inRunnable;
    final Object outHandler;
    final Object inHandler;

    UsbConnectionHandles(Object deviceConnection, Object outRunnable, Object inRunnable, Object outHandler, Object inHandler) {
        this.deviceConnection = deviceConnection;
        this.outRunnable = outRunnable;
        this.inRunnable = inRunnable;
        this.outHandler = outHandler;
        this.inHandler = inHandler;
    }
}
