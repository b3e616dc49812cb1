/*
 * Provides the same attach-time context wrapping and lazy component setup for
 * DockSettingsAdvancedFragment. Its inject only builds the component and assigns no fields.
 * ensureContextWrapper runs before inject on both attach paths, and getContext and the layout
 * inflater return the wrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import com.google.common.base.Preconditions;

abstract class InjectableFragmentAlt extends PreferenceFragmentCompat implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Once the wrapper exists, false makes getContext return null after detach, and true keeps
     * returning the wrapper.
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
        // Only a re-attach to an activity other than the existing wrapper's fails, with
        // IllegalStateException.
        Preconditions.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds a single FragmentComponentManager
        // even when threads race here.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    protected final void inject() {
        // onAttachActivity and onAttach both call inject(); the flag ensures the component is requested only once.
        if (!injected) {
            injected = true;
            this.generatedComponent();
            // The cast is the only use of the subclass; any subclass other than
            // DockSettingsAdvancedFragment throws ClassCastException.
            DockSettingsAdvancedFragment advancedFragment = (DockSettingsAdvancedFragment) this;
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
        // The cloned inflater carries the component wrapper as its context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
