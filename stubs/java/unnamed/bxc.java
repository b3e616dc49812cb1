// Stand-in for Guava's FluentFuture/AbstractFuture: the one future implementation behind every future name.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class bxc implements ListenableFuture {
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;
    private List<Object[]> listeners = new ArrayList<>();
    private ListenableFuture source;

    protected boolean set(Object v) {
        return complete(v, null, false);
    }

    protected boolean setException(Throwable t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return complete(null, t, false);
    }

    /** Completes this future with the outcome of another one, once that one is done. */
    protected boolean setFuture(final ListenableFuture other) {
        synchronized (this) {
            if (done || source != null) {
                return false;
            }
            source = other;
        }
        other.addListener(() -> {
            synchronized (bxc.this) {
                if (source != other) {
                    return;
                }
            }
            if (other.isCancelled()) {
                complete(null, null, true);
                return;
            }
            try {
                complete(Futures.getDone(other), null, false);
            } catch (ExecutionException e) {
                complete(null, e.getCause(), false);
            } catch (Throwable t) {
                complete(null, t, false);
            }
        }, FutureTransforms.DIRECT);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        ListenableFuture src;
        synchronized (this) {
            src = source;
        }
        if (!complete(null, null, true)) {
            return false;
        }
        if (mayInterruptIfRunning) {
            interruptTask();
        }
        if (src != null) {
            src.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    protected void interruptTask() {
    }

    private boolean complete(Object v, Throwable t, boolean cancel) {
        List<Object[]> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = cancel;
            value = v;
            failure = t;
            source = null;
            toRun = listeners;
            listeners = null;
            notifyAll();
        }
        for (Object[] l : toRun) {
            runListener((Runnable) l[0], (Executor) l[1]);
        }
        return true;
    }

    private static void runListener(Runnable r, Executor e) {
        try {
            e.execute(r);
        } catch (RuntimeException ex) {
            // A rejecting executor loses the listener, as in the library.
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        runListener(listener, executor);
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return report();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return report();
    }

    private Object report() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public String toString() {
        synchronized (this) {
            return super.toString() + (!done ? "[PENDING]" : cancelled ? "[CANCELLED]"
                    : failure != null ? "[FAILURE " + failure + "]" : "[SUCCESS " + value + "]");
        }
    }
}
