package unnamed;

public final class ListenerSlot {

    public Notifiable listener;
    public boolean started;
    public boolean busy;

    /**
     * Waits until the slot is no longer busy, stores the listener and, if the slot has been
     * started, notifies the new listener, unless it is null, outside the lock.
     */
    public final void setListener(Notifiable listener) {
        synchronized (this) {
            // Loops to survive spurious wakeups; an interrupt is swallowed and waiting resumes.
            while (busy) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            if (this.listener == listener) {
                return;
            }
            this.listener = listener;
            if (this.started && listener != null) {
            } else {
                return;
            }
        }
        // Called after the lock is released, so the callback never runs holding this monitor.
        listener.onStarted();
    }
}
