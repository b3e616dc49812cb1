/*
 * Builds a new CrashUploader on each get() from the executor its provider returns; that value must
 * be a ListeningScheduledExecutorService, or the cast fails.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import javax.inject.Provider;

public final class CrashUploaderFactory implements Factory {
    private final Provider executorProvider;

    public CrashUploaderFactory(Provider contextProvider) {
        this.executorProvider = contextProvider;
    }

    @Override
    public final CrashUploader get() {
        return new CrashUploader((ListeningScheduledExecutorService) this.executorProvider.get());
    }
}
