// Stand-in for AndroidX lifecycle: Lifecycle.Event.
package unnamed;

public enum LifecycleEvent {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY;

    /** True while an owner that last saw this event counts as started. */
    public boolean isActive() {
        return this == ON_START || this == ON_RESUME || this == ON_PAUSE;
    }
}
