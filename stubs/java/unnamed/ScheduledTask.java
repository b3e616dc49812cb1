// Stand-in for the scheduled task of Guava's listening decorator (a ListenableScheduledFuture): runs its
// callable once and carries its delay; a test host can run it early.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableScheduledFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask extends AbstractFuture implements RunnableFuture, ListenableScheduledFuture {
    private final Callable callable;
    private volatile Thread runner;
    private final java.util.concurrent.atomic.AtomicBoolean started = new java.util.concurrent.atomic.AtomicBoolean();
    volatile ScheduledFuture timer;

    ScheduledTask(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        // Runs at most once, as a future task does, even when two threads run it.
        if (isDone() || !started.compareAndSet(false, true)) {
            return;
        }
        runner = Thread.currentThread();
        try {
            set(callable.call());
        } catch (Throwable t) {
            setException(t);
        } finally {
            runner = null;
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean result = super.cancel(mayInterruptIfRunning);
        ScheduledFuture t = timer;
        if (result && t != null) {
            t.cancel(mayInterruptIfRunning);
        }
        return result;
    }

    @Override
    protected void interruptTask() {
        Thread t = runner;
        if (t != null) {
            t.interrupt();
        }
    }

    @Override
    public long getDelay(TimeUnit unit) {
        ScheduledFuture t = timer;
        return t == null ? 0 : t.getDelay(unit);
    }

    @Override
    public int compareTo(Object other) {
        return Long.compare(getDelay(TimeUnit.NANOSECONDS), ((Delayed) other).getDelay(TimeUnit.NANOSECONDS));
    }
}
