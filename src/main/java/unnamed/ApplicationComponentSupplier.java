package unnamed;

import android.app.Application;

import javax.inject.Provider;

/** Generated component supplier: builds the application component around the application. */
public final class ApplicationComponentSupplier implements Provider {
    private final Application application;

    public ApplicationComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new DockManagerComponent(new ApplicationContextModule(application));
    }
}
