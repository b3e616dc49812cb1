/*
 * When built with shouldSchedule true, each accept schedules a DispatchTask with code 18 on the
 * owner's executor after the resync interval and tracks the returned future. Otherwise accept does
 * nothing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ScheduleConsumer implements FailureCallback {
    public final DockConnectivityManager owner;
    public final boolean shouldSchedule;

    public final void accept(Object response) {
        if (shouldSchedule) {
            owner.taskQueue.track(owner.executor.schedule(new DispatchTask(owner, 18), DockConnectivityManager.resyncInterval.toSeconds(), TimeUnit.SECONDS));
        }
    }

    public ScheduleConsumer(DockConnectivityManager owner, boolean shouldSchedule) {
        this.owner = owner;
        this.shouldSchedule = shouldSchedule;
    }
}
