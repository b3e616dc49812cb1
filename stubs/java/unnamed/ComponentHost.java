// Stand-in for AndroidX fragment: FragmentActivity (short name aa); drives its FragmentManager through the activity lifecycle.
package unnamed;

import android.os.Bundle;

public class ComponentHost extends ResultHost {
    final af hostCallbacks = new af(this);

    public ComponentHost() {
        FragmentManagerImpl fragments = hostCallbacks.serviceComponent;
        fragments.attachHost(hostCallbacks, this);
        savedStateProviders.put("android:support:fragments", new SavedStateBundler(fragments, 0));
        savedStateProviders.put("android:support:lifecycle", new SavedStateBundler(this, 1));
    }

    public FragmentManagerImpl getSupportFragmentManager() {
        return hostCallbacks.serviceComponent;
    }

    /** markFragmentsCreated: started fragments go back to created before state is saved. */
    public void prepareSave() {
        hostCallbacks.serviceComponent.moveToState(FragmentManagerImpl.CREATED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostCallbacks.serviceComponent.moveToState(FragmentManagerImpl.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FragmentManagerImpl fragments = hostCallbacks.serviceComponent;
        fragments.execPendingActions(true);
        fragments.moveToState(FragmentManagerImpl.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hostCallbacks.serviceComponent.execPendingActions(true);
        hostCallbacks.serviceComponent.moveToState(FragmentManagerImpl.RESUMED);
    }

    @Override
    protected void onPause() {
        hostCallbacks.serviceComponent.moveToState(FragmentManagerImpl.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        hostCallbacks.serviceComponent.moveToState(FragmentManagerImpl.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hostCallbacks.serviceComponent.moveToState(FragmentManagerImpl.INITIALIZING);
        super.onDestroy();
    }
}
