/*
 * Supplies the system NotificationManager, read from the context the injected provider returns;
 * the cast means that provider must be an ApplicationContextModule_ProvideContextFactory.
 */
package unnamed;

import android.app.NotificationManager;

import java.util.Objects;

import javax.inject.Provider;

public final class NotificationManagerProvider implements Factory {

    @Override
    public final NotificationManager get() {
        NotificationManager notificationManager =
                ((ApplicationContextModule_ProvideContextFactory) contextProvider).get().getSystemService(NotificationManager.class);
        // Throws NullPointerException at once rather than handing injection a null manager.
        Objects.requireNonNull(notificationManager);
        return notificationManager;
    }

    public NotificationManagerProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    private final Provider contextProvider;
}
