// Stand-in for AndroidX fragment: Fragment; the lifecycle members callers use.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.UUID;

public class Fragment implements LifecycleOwner {
    /** The host (mHost). */
    public HostCallbacks host;
    public View view;
    public Fragment parentFragment;
    final String who = UUID.randomUUID().toString();
    final LifecycleRegistry lifecycle = new LifecycleRegistry();
    FragmentManager manager;
    int state;
    boolean added;
    int containerId;
    private FragmentManager childManager;

    /** Builds the fragment class named {@code className} through its no-argument constructor. */
    public static Fragment instantiate(Context context, String className) {
        try {
            Class<?> cls = Class.forName(className, false, context.getClassLoader());
            return (Fragment) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Failures come as a plain RuntimeException here, where AndroidX throws
            // Fragment.InstantiationException.
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            if (host == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            childManager = new FragmentManager();
            childManager.host = host;
            childManager.parentFragment = this;
        }
        return childManager;
    }

    public Context getContext() {
        return host == null ? null : host.context;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final FragmentActivity requireActivity() {
        if (host == null || host.activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (FragmentActivity) host.activity;
    }

    /** AndroidX's onAttach(Activity). */
    public void onAttachActivity(Activity activity) {
    }

    /** Also calls onAttachActivity when the host is an activity. */
    public void onAttach(Context context) {
        Activity activity = host == null ? null : host.activity;
        if (activity != null) {
            onAttachActivity(activity);
        }
    }

    public LayoutInflater onGetLayoutInflater() {
        return getLayoutInflater();
    }

    /** The host activity's layout inflater, cloned for this fragment. */
    public final LayoutInflater getLayoutInflater() {
        // Unlike AndroidX, nothing is cached and the clone gets no factory from the child manager,
        // so each call clones the activity's inflater again.
        if (host == null) {
            throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager.");
        }
        return this.host.activity.getLayoutInflater().cloneInContext(this.host.activity);
    }

    public final String getString(int resId) {
        return requireContext().getResources().getString(resId);
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    /** A permission request's result; fragments that asked override it. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Empty here, where AndroidX's onCreate also restores and creates the child fragments.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always null here, where AndroidX inflates the layout id given to the fragment's
        // constructor.
        return null;
    }

    public void onDestroy() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + who + "}";
    }
}
