// Stand-in for the idle-transition listener of a counting idling resource.
package unnamed;

public interface CounterListener {
    void onTransitionToIdle();
}
