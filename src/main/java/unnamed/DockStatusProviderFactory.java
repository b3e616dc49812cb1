/*
 * Picks the caller security policy on each get: if CallerChecks reports the context as
 * unrestricted, every caller is allowed; otherwise callers are checked against a ProfileRegistry
 * read from the same context.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class DockStatusProviderFactory implements Factory {
    private final Provider contextProvider;

    @Override
    public final SecurityPolicy get() {
        Context context = ((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get();
        SecurityPolicy policy;
        // The check is repeated on every get, so the result follows the context's state at the
        // time of the call.
        if (CallerChecks.isUnrestricted(context)) {
            policy = new AllowAllCallerPolicy();
        } else {
            policy = new ProfileCallerPolicy(ProfileRegistry.fromContext(context));
        }

        return policy;
    }

    public DockStatusProviderFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
