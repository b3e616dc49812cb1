// Stand-in for Guava's Futures statics (also bzq).
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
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

    public static bxc immediate(Object value) {
        return new ImmediateFuture(value, null);
    }

    public static bxc immediateFailed(Throwable t) {
        return new ImmediateFuture(null, t);
    }

    public static bxc transform(ListenableFuture input, final Function function, Executor executor) {
        return transformAsync(input, v -> immediate(function.apply(v)), executor);
    }

    public static bxc transformAsync(final ListenableFuture input, final AsyncFunction function, final Executor executor) {
        final ResultSubject out = new ResultSubject();
        input.addListener(() -> {
            Object value;
            try {
                value = getDone(input);
            } catch (CancellationException e) {
                out.cancel(false);
                return;
            } catch (ExecutionException e) {
                out.setException(e.getCause());
                return;
            } catch (Throwable t) {
                out.setException(t);
                return;
            }
            runInto(out, () -> function.apply(value), executor);
        }, DIRECT);
        cancelWith(out, input);
        return out;
    }

    public static bxc catching(ListenableFuture input, Class type, final Function fallback, Executor executor) {
        return catchingAsync(input, type, t -> immediate(fallback.apply(t)), executor);
    }

    public static bxc catchingAsync(final ListenableFuture input, final Class type, final AsyncFunction fallback,
            final Executor executor) {
        final ResultSubject out = new ResultSubject();
        input.addListener(() -> {
            Throwable failure;
            try {
                out.set(getDone(input));
                return;
            } catch (ExecutionException e) {
                failure = e.getCause();
            } catch (Throwable t) {
                failure = t;
            }
            if (!type.isInstance(failure)) {
                if (failure instanceof CancellationException && input.isCancelled()) {
                    out.cancel(false);
                } else {
                    out.setException(failure);
                }
                return;
            }
            final Throwable caught = failure;
            runInto(out, () -> fallback.apply(caught), executor);
        }, DIRECT);
        cancelWith(out, input);
        return out;
    }

    /** Futures.submitAsync: runs the task on the executor and follows the future it returns. */
    public static bxc submit(final AsyncCallable task, Executor executor) {
        final ResultSubject out = new ResultSubject();
        runInto(out, task::call, executor);
        return out;
    }

    public static void addCallback(final ListenableFuture future, final FutureCallback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = getDone(future);
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (Throwable t) {
                callback.onFailure(t);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    /** Futures.getDone: the value of a finished future, without waiting. */
    public static Object getDone(java.util.concurrent.Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        return Uninterruptibles.getUninterruptibly(future);
    }

    /** Futures.withTimeout: fails with TimeoutException and cancels the input when it runs late. */
    public static bxc withTimeout(final ListenableFuture input, long time, TimeUnit unit,
            ScheduledExecutorService scheduler) {
        final ResultSubject out = new ResultSubject();
        out.setFuture(input);
        if (out.isDone()) {
            return out;
        }
        final ScheduledFuture timerTask = scheduler.schedule(() -> {
            if (!input.isDone() && out.setException(new TimeoutException("Future timed out: " + input))) {
                input.cancel(true);
            }
        }, time, unit);
        out.addListener(() -> timerTask.cancel(false), DIRECT);
        return out;
    }

    private static void runInto(final ResultSubject out, final AsyncCallable body, Executor executor) {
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

    private static void cancelWith(final ResultSubject out, final ListenableFuture input) {
        out.addListener(() -> {
            if (out.isCancelled()) {
                input.cancel(false);
            }
        }, DIRECT);
    }
}
