/*
 * Wraps one step as an AsyncCallable. With kind 1, call returns the future from
 * DeviceConnectionManager.connectInternal; any other kind, say 0, throws IllegalStateException
 * with the message ConnectTask kind 0.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

/** The async connect step of DeviceConnectionManager, chosen by kind (1: connectInternal). */
final class ConnectTask implements AsyncCallable {
    private final Object target;
    private final int kind;

    ConnectTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final ListenableFuture call() {
        if (kind == 1) {
            return ((DeviceConnectionManager) target).connectInternal();
        }
        throw new IllegalStateException("ConnectTask kind " + kind);
    }
}
