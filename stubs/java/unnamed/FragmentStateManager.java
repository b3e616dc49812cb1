// Stand-in for AndroidX fragment: FragmentStateManager.
package unnamed;

public class FragmentStateManager {
    public Fragment fragment;

    /** Brings the fragment to its manager's current state. */
    public void moveToExpectedState() {
        if (fragment.manager != null) {
            fragment.manager.moveToState(fragment.manager.curState);
        }
    }
}
