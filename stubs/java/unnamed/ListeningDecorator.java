// Stand-in for Guava's MoreExecutors.listeningDecorator result: runs tasks on a scheduled executor
// (or through another executor, timed by it) and hands back listenable futures.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ListeningDecorator extends AbstractExecutorService implements ListeningScheduledExecutorService {
    private final ScheduledExecutorService delegate;
    private final Executor runner;

    /**
     * MoreExecutors.listeningDecorator: a listening executor is handed back as it is, another one is
     * decorated (its scheduled tasks are ScheduledTasks, which a test host can run early).
     */
    public static ListeningScheduledExecutorService decorate(ScheduledExecutorService executor) {
        return executor instanceof ListeningScheduledExecutorService ? (ListeningScheduledExecutorService) executor : new ListeningDecorator(executor);
    }

    public ListeningDecorator(ScheduledExecutorService delegate) {
        this(delegate, delegate);
    }

    /** Runs every task, scheduled ones when due, through {@code runner}; {@code delegate} keeps the time. */
    public ListeningDecorator(ScheduledExecutorService delegate, Executor runner) {
        this.delegate = delegate;
        this.runner = runner;
    }

    @Override
    protected RunnableFuture newTaskFor(Callable callable) {
        return new ScheduledTask(callable);
    }

    @Override
    protected RunnableFuture newTaskFor(Runnable runnable, Object value) {
        return new ScheduledTask(Executors.callable(runnable, value));
    }

    @Override
    public <T> ListenableFuture submit(Callable<T> task) {
        return (ListenableFuture) super.submit(task);
    }

    @Override
    public ListenableFuture submit(Runnable task) {
        return (ListenableFuture) super.submit(task);
    }

    @Override
    public <T> ListenableFuture submit(Runnable task, T result) {
        return (ListenableFuture) super.submit(task, result);
    }

    @Override
    public ScheduledTask schedule(Runnable command, long delay, TimeUnit unit) {
        return schedule(Executors.callable(command, null), delay, unit);
    }

    @Override
    public <V> ScheduledTask schedule(Callable<V> callable, long delay, TimeUnit unit) {
        ScheduledTask task = new ScheduledTask(callable);
        task.timer = delegate.schedule(runner == delegate ? task : () -> runner.execute(task), delay, unit);
        return task;
    }

    @Override
    public ScheduledTask scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        ScheduledTask task = new ScheduledTask(Executors.callable(command, null));
        // Unlike schedule, the command here bypasses runner and goes straight to the delegate, and
        // the returned task wraps a copy that this code never runs, so a throwing command does not
        // fail it the way it fails Guava's periodic future.
        task.timer = delegate.scheduleAtFixedRate(command, initialDelay, period, unit);
        return task;
    }

    @Override
    public ScheduledTask scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        ScheduledTask task = new ScheduledTask(Executors.callable(command, null));
        // As with scheduleAtFixedRate, runner is bypassed and the returned task is not the one
        // that runs.
        task.timer = delegate.scheduleWithFixedDelay(command, initialDelay, delay, unit);
        return task;
    }

    @Override
    public void execute(Runnable command) {
        runner.execute(command);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }
}
