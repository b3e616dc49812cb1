package unnamed;

import android.app.NotificationManager;

import java.util.Objects;

public final class NotificationManagerProvider implements ControllerProvider {

    @Override
    public final NotificationManager get() {
        NotificationManager notificationManager =
                ((ContextSupplier) contextProvider).get().getSystemService(NotificationManager.class);
        // Fails right away if the system service is missing, rather than handing a null to
        // consumers.
        Objects.requireNonNull(notificationManager);
        return notificationManager;
    }

    public NotificationManagerProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    private final ContextProvider contextProvider;
}
