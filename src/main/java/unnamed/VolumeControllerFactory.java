package unnamed;

import android.content.Context;

public final class VolumeControllerFactory implements ControllerProvider {
    private final ContextProvider contextProvider;

    public VolumeControllerFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final VolumeControllerImpl get() {
        Context context = ((ContextFactory) contextProvider).get();
        return new VolumeControllerImpl(context);
    }
}
