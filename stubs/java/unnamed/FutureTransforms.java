// Stand-in for Guava's Futures statics (also bzq).
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Uninterruptibles;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureTransforms {
    /** Runs each task on the calling thread (MoreExecutors.directExecutor). */
    public static final Executor DIRECT = Runnable::run;

    private static void runInto(final SettableFuture out, final AsyncCallable body, Executor executor) {
        try {
            executor.execute(() -> {
                if (out.isDone()) {
                    return;
                }
                try {
                    ListenableFuture next = body.call();
                    if (next == null) {
                        out.setException(new NullPointerException("AsyncFunction returned null"));
                    } else {
                        out.setFuture(next);
                    }
                } catch (Throwable t) {
                    out.setException(t);
                }
            });
        } catch (RuntimeException e) {
            out.setException(e);
        }
    }

    private static void cancelWith(final SettableFuture out, final ListenableFuture input) {
        out.addListener(() -> {
            if (out.isCancelled()) {
                input.cancel(false);
            }
        }, DIRECT);
    }
}
