// Stand-in for AndroidX fragment: Fragment (short names Fragment and Fragment); the lifecycle members callers use.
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
    public af C;
    public View view;
    public Fragment parentFragment;
    final String who = UUID.randomUUID().toString();
    final LifecycleRegistry lifecycle = new LifecycleRegistry();
    FragmentManagerImpl manager;
    int state;
    boolean added;
    int containerId;
    private ServiceComponent childManager;

    /** Builds the fragment class named {@code className} through its no-argument constructor. */
    public static Fragment instantiate(Context context, String className) {
        try {
            Class<?> cls = Class.forName(className, false, context.getClassLoader());
            return (Fragment) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    public FragmentManagerImpl getChildFragmentManager() {
        if (childManager == null) {
            if (C == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            childManager = new ServiceComponent();
            childManager.host = C;
            childManager.parentFragment = this;
        }
        return childManager;
    }

    /** getContext. */
    public Context q() {
        return C == null ? null : C.context;
    }

    /** requireContext. */
    public final Context r() {
        Context context = q();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** requireActivity. */
    public final aa y() {
        if (C == null || C.activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (aa) C.activity;
    }

    /** onAttach(Activity). */
    public void K(Activity activity) {
    }

    /** onAttach(Context): also calls onAttach(Activity) when the host is an activity. */
    public void b(Context context) {
        Activity activity = C == null ? null : C.activity;
        if (activity != null) {
            K(activity);
        }
    }

    /** onGetLayoutInflater. */
    public LayoutInflater l() {
        return Y();
    }

    /** The host activity's layout inflater, cloned for this fragment. */
    public final LayoutInflater Y() {
        if (C == null) {
            throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager.");
        }
        return this.C.activity.getLayoutInflater().cloneInContext(this.C.activity);
    }

    /** getString. */
    public final String H(int resId) {
        return r().getResources().getString(resId);
    }

    /** isAdded. */
    public final boolean W() {
        return C != null && added;
    }

    /** A permission request's result; fragments that asked override it. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onDestroy. */
    public void e() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + who + "}";
    }
}
