package unnamed;

import com.google.common.base.Preconditions;
import java.util.Set;

public class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        this.addOnContextAvailableListener(new Oto_Activity(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field stops another thread from seeing a half-built
        // manager, and the lock ensures only one ActivityComponentManager is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = new ActivityComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        // The store from super.getDefaultViewModelProviderFactory() is kept inside the returned
        // cer, together with the keys and builder from the dependency lookup.
        ViewModelProviderFactory store = super.getDefaultViewModelProviderFactory();
        InternalFactoryFactory dependencies = ((ActivityEntryPoint) bzq.getEntryPoint(this, ActivityEntryPoint.class))
                .getHiltInternalFactoryFactory();
        Object keys = dependencies.keySet;
        Preconditions.checkNotNull(store);
        ViewModelComponentBuilder builder = dependencies.viewModelComponentBuilder;
        return new HiltViewModelFactory((Set) keys, store, builder);
    }
}
