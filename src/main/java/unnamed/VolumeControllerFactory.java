/*
 * Dependency-injection factory that builds a new VolumeControllerImpl on each get() from the
 * application context supplied by the provider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class VolumeControllerFactory implements Factory {
    private final Provider contextProvider;

    public VolumeControllerFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final VolumeControllerImpl get() {
        // The provider is cast to its concrete context factory type, so any other Provider
        // implementation fails here with ClassCastException.
        Context context = ((ApplicationContextModule_ProvideContextFactory) contextProvider).get();
        return new VolumeControllerImpl(context);
    }
}
