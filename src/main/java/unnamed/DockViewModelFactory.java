/*
 * One factory class serves four bindings, chosen by a providerKind that is fixed at construction,
 * and the two provider fields mean different things for each kind. Kind 0 returns the in-process
 * gRPC implementation for the system user and a proxy for anyone else. Kind 1 builds an
 * ExchangeOwner, kind 2 a VolumeReceiver, and any other kind a DockSettingsViewModel.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.nest.dockmanager.app.settingsui.DockSettingsViewModel;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DockViewModelFactory implements Factory {
    /**
     * Any value other than 0, 1 or 2 falls to the default branch, so a wrong kind quietly yields a
     * view model.
     */
    private final int providerKind;
    private final Provider contextProvider;
    private final Provider dependencyProvider;


    @Override
    public final Object get() {
        switch (this.providerKind) {
            case 0: {
                Context context = ((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get();
                // The implementation is resolved and a proxy created before the user check, so
                // both exist even though only one is returned.
                DockManagerGrpcImpl grpcImpl = ((DockManagerGrpcImplFactory) this.dependencyProvider).get();
                DockManagerGrpcProxy grpcProxy = new DockManagerGrpcProxy();
                return UserChecks.isSystemUser(context) ? (Object) grpcImpl : (Object) grpcProxy;
            }
            case 1: {
                ListeningScheduledExecutorService taskExecutor = (ListeningScheduledExecutorService) this.dependencyProvider.get();
                // For this kind contextProvider carries the crash uploader factory, not a context,
                // and dependencyProvider the task executor.
                CrashUploader crashUploader = ((CrashUploaderFactory) this.contextProvider).get();
                return new ExchangeOwner(taskExecutor, crashUploader);
            }
            case 2: {
                Context context = ((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get();
                VolumeControllerImpl volumeController = ((VolumeControllerFactory) this.dependencyProvider).get();
                return new VolumeReceiver(context, volumeController);
            }
            default: {
                Executor executor = (Executor) this.dependencyProvider.get();
                // For the default kind contextProvider holds the channel factory and
                // dependencyProvider the executor.
                ManagedChannel channel = ((DockManagerChannelFactory) this.contextProvider).get();
                return new DockSettingsViewModel(executor, channel);
            }
        }
    }

    public DockViewModelFactory(
            Provider contextProvider,
            Provider dependencyProvider,
            int kind
    ) {
        this.providerKind = kind;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * The byte[] parameter only gives this overload a separate signature; it is ignored, and the
     * providers are taken in swapped order.
     */
    public DockViewModelFactory(
            Provider dependencyProvider,
            Provider contextProvider,
            int kind,
            byte[] overloadMarker
    ) {
        this.providerKind = kind;
        this.dependencyProvider = dependencyProvider;
        this.contextProvider = contextProvider;
    }
}
