// Stand-in for AndroidX fragment: FragmentManager; runs transactions and moves fragments through their states.
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    /**
     * AndroidX has more fragment states, such as attached and activity-created, and uses other
     * values for them.
     */
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    public HostCallbacks host;
    public Fragment parentFragment;
    public final StateHolder lifecycleCallbacks = new StateHolder(this);
    public final ArrayDeque pendingRequests = new ArrayDeque();
    public final FragmentStore fragmentStore = new FragmentStore();
    public final OnBackPressedCallback backCallback;
    public OnBackPressedDispatcher backDispatcher;
    private final List<Runnable> pendingActions = new ArrayList<>();
    int curState = INITIALIZING;

    public FragmentManager() {
        backCallback = new FragmentBackCallback(this);
    }

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    final void attachHost(HostCallbacks host, ComponentActivity activity) {
        this.host = host;
        backDispatcher = activity.backDispatcher;
        backDispatcher.addCallback(backCallback);
        activity.addMenuProvider(new MenuCallbacks(this));
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    final void enqueue(Runnable action) {
        // No state-loss check here, where AndroidX's enqueue throws after state is saved unless
        // loss is allowed.
        synchronized (pendingActions) {
            pendingActions.add(action);
        }
        host.handler.post(() -> execPendingActions(true));
    }

    public boolean execPendingActions(boolean allowStateLoss) {
        // AndroidX also throws when this runs off the host's main thread or while actions are
        // already executing.
        boolean ran = false;
        while (true) {
            Runnable action;
            synchronized (pendingActions) {
                if (pendingActions.isEmpty()) {
                    return ran;
                }
                action = pendingActions.remove(0);
            }
            action.run();
            ran = true;
        }
    }

    /** Transactions here never join a back stack, so there is nothing to pop. */
    public boolean popBackStackImmediate() {
        execPendingActions(true);
        return false;
    }

    final void replace(int containerId, Fragment fragment) {
        for (Fragment old : fragmentStore.added()) {
            if (old.containerId == containerId) {
                moveFragment(old, INITIALIZING);
                fragmentStore.remove(old);
            }
        }
        fragment.containerId = containerId;
        fragment.manager = this;
        fragmentStore.add(fragment);
        moveFragment(fragment, curState);
    }

    final void moveToState(int newState) {
        curState = newState;
        for (Fragment fragment : fragmentStore.added()) {
            moveFragment(fragment, newState);
        }
    }

    /**
     * Of the fragment's own callbacks only onAttach, onCreate, onCreateView and onDestroy run
     * here, where AndroidX also calls onViewCreated, onStart, onResume, onPause, onStop,
     * onDestroyView and onDetach.
     */
    private void moveFragment(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case INITIALIZING:
                    f.host = host;
                    f.parentFragment = parentFragment;
                    lifecycleCallbacks.dispatchPreAttach(f, false);
                    f.onAttach(host.context);
                    lifecycleCallbacks.dispatchAttach(f, false);
                    f.onCreate(null);
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
                    lifecycleCallbacks.dispatchCreate(f, null, false);
                    break;
                case CREATED:
                    ViewGroup container = (ViewGroup) host.activity.findViewById(f.containerId);
                    f.view = f.onCreateView(f.onGetLayoutInflater(), container, null);
                    if (f.view != null) {
                        container.addView(f.view);
                        lifecycleCallbacks.dispatchViewCreated(f, f.view, null, false);
                    }
                    break;
                case VIEW_CREATED:
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_START);
                    lifecycleCallbacks.dispatchStart(f, false);
                    break;
                default:
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                    lifecycleCallbacks.dispatchResume(f, false);
            }
            f.state++;
        }
        while (f.state > target) {
            switch (f.state) {
                case RESUMED:
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                    lifecycleCallbacks.dispatchPause(f, false);
                    break;
                case STARTED:
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    lifecycleCallbacks.dispatchStop(f, false);
                    break;
                case VIEW_CREATED:
                    if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.view.getParent()).removeView(f.view);
                    }
                    lifecycleCallbacks.dispatchDestroyView(f, false);
                    f.view = null;
                    break;
                default:
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
                    f.onDestroy();
                    lifecycleCallbacks.dispatchDestroy(f, false);
                    lifecycleCallbacks.dispatchDetach(f, false);
                    f.host = null;
            }
            f.state--;
        }
    }

    /** The fragments here put no items in the options menu. */
    public boolean dispatchCreateMenu(Menu menu, MenuInflater inflater) {
        return false;
    }

    public boolean dispatchPrepareMenu(Menu menu) {
        return false;
    }

    public void dispatchDestroyMenu(Menu menu) {
    }

    public boolean dispatchMenuItemSelected(MenuItem item) {
        return false;
    }

    /** Records which fragment class sits in which container. */
    public Bundle saveState() {
        // Keeps only the container id and class name of each fragment, where AndroidX also saves
        // each fragment's arguments and state and the back stack.
        execPendingActions(true);
        Bundle state = new Bundle();
        for (Fragment f : fragmentStore.added()) {
            state.putString(f.who, f.containerId + ":" + f.getClass().getName());
        }
        return state;
    }
}
