package unnamed;

import android.content.Context;

public final class DockStatusProviderFactory implements Factory {
    private final Provider contextProvider;

    @Override
    public final SecurityPolicy get() {
        Context context = ((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get();
        SecurityPolicy status;
        if (CallerChecks.isUnrestricted(context)) {
            status = new AllowAllCallerPolicy();
        } else {
            ProfileRegistry profileRegistry = ProfileRegistry.fromContext(context);
            status = new ProfileCallerPolicy(profileRegistry);
        }

        return status;
    }

    public DockStatusProviderFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
