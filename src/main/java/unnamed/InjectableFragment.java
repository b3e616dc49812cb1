/*
 * Gives the dock settings preference fragment a context wrapper tied to its component and injects
 * prefsStore once. Attaching calls ensureContextWrapper and then inject. inject asks the lazily
 * built FragmentComponentManager for the component and pulls DockSettingsManager from its
 * singleton provider. After that, getContext and the layout inflater hand out the wrapper instead
 * of the plain context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import com.google.common.base.Preconditions;

abstract class InjectableFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Decides what getContext returns after detach: false returns null, as a plain fragment would,
     * and true keeps returning the stored wrapper.
     */
    private boolean contextInitialized;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = bzq.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttachActivity(Activity activity) {
        super.onAttachActivity(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        boolean same = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        // The first attach passes because no wrapper exists yet; a later attach to an activity
        // other than the wrapper's throws IllegalStateException.
        Preconditions.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field and the lock ensure only one FragmentComponentManager is created
        // and published.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * onAttachActivity and onAttach both call inject(); the flag limits the prefsStore assignment to the first call.
     */
    protected final void inject() {
        if (!injected) {
            injected = true;
            // The cast to DockSettingsFragment means any other subclass throws ClassCastException
            // on its first attach.
            Object component = this.generatedComponent();
            ((DockSettingsFragment) this).prefsStore = (DockSettingsManager) ((FragmentComponentImpl) component).singletonComponent.dockSettingsManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater() {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        // Views inflated through the clone get the component wrapper as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag is false, so this returns null rather than building a
        // wrapper around a null context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
