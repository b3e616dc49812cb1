// Stand-in for AndroidX fragment: FragmentActivity; drives its FragmentManager through the activity lifecycle.
package unnamed;

import android.os.Bundle;

public class FragmentActivity extends ComponentActivity {
    final HostCallbacks hostCallbacks = new HostCallbacks(this);

    public FragmentActivity() {
        FragmentManager fragments = hostCallbacks.serviceComponent;
        fragments.attachHost(hostCallbacks, this);
        savedStateProviders.put("android:support:fragments", new SavedStateBundler(fragments, 0));
        savedStateProviders.put("android:support:lifecycle", new SavedStateBundler(this, 1));
    }

    public FragmentManager getSupportFragmentManager() {
        return hostCallbacks.serviceComponent;
    }

    /** Started fragments go back to created before state is saved. */
    public void markFragmentsCreated() {
        // Moves the whole manager down to CREATED, which stops the fragments and destroys their
        // views, where AndroidX only marks the fragments' lifecycles CREATED.
        hostCallbacks.serviceComponent.moveToState(FragmentManager.CREATED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostCallbacks.serviceComponent.moveToState(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FragmentManager fragments = hostCallbacks.serviceComponent;
        fragments.execPendingActions(true);
        fragments.moveToState(FragmentManager.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hostCallbacks.serviceComponent.execPendingActions(true);
        // AndroidX resumes the fragments in onPostResume, not in onResume.
        hostCallbacks.serviceComponent.moveToState(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        hostCallbacks.serviceComponent.moveToState(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        hostCallbacks.serviceComponent.moveToState(FragmentManager.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hostCallbacks.serviceComponent.moveToState(FragmentManager.INITIALIZING);
        super.onDestroy();
    }
}
