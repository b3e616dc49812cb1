package unnamed;

import android.content.Context;

public final class DockStatusProviderFactory implements ControllerProvider {
    private final ContextProvider contextProvider;

    @Override
    public final SecurityPolicy get() {
        Context context = ((ContextSupplier) this.contextProvider).get();
        SecurityPolicy status;
        if (CallerChecks.isUnrestricted(context)) {
            status = new AllowAllCallerPolicy();
        } else {
            ProfileRegistry profileRegistry = ProfileRegistry.fromContext(context);
            status = new ProfileCallerPolicy(profileRegistry);
        }

        return status;
    }

    public DockStatusProviderFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
