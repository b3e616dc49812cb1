// Stand-in for AndroidX activity: ComponentActivity (lifecycle, view models, menu providers, back dispatch, result registry).
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentActivity extends Activity implements LifecycleOwner {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry();
    public final ActivityResultRegistry registry = new ActivityResultRegistry();
    public final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());
    final Map<String, SavedStateProvider> savedStateProviders = new LinkedHashMap<>();
    private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();
    private final List<MenuProvider> menuProviders = new ArrayList<>();
    private ViewModelStore viewModelStore;
    private boolean contextAvailable;

    public ComponentActivity() {
        savedStateProviders.put("android:support:activity-result", new SavedStateBundler(this, 2));
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        if (contextAvailable) {
            listener.onContextAvailable(this);
        }
        contextListeners.add(listener);
    }

    /**
     * Unlike AndroidX, which throws IllegalStateException when this is called before the activity
     * is attached to an application, this stub creates the store at any time.
     */
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    /** Builds a view model through its no-argument constructor. */
    public ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        // This stub can only use a no-argument constructor, unlike AndroidX, whose default factory
        // is a SavedStateViewModelFactory that also builds AndroidViewModel and SavedStateHandle
        // models.
        return (modelClass, extras) -> {
            try {
                return (ViewModel) modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        };
    }

    public void addMenuProvider(MenuProvider provider) {
        menuProviders.add(provider);
        // AndroidX invalidates the menu on every add; this stub does so only between onCreate and
        // onDestroy.
        if (contextAvailable) {
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contextAvailable = true;
        for (OnContextAvailableListener listener : new ArrayList<>(contextListeners)) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
        contextAvailable = false;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Map.Entry<String, SavedStateProvider> e : savedStateProviders.entrySet()) {
            outState.putBundle(e.getKey(), e.getValue().saveState());
        }
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        for (MenuProvider provider : menuProviders) {
            provider.onCreateMenu(menu, getMenuInflater());
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (MenuProvider provider : menuProviders) {
            provider.onPrepareMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (MenuProvider provider : menuProviders) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        for (MenuProvider provider : menuProviders) {
            provider.onDestroyMenu(menu);
        }
        super.onOptionsMenuClosed(menu);
    }
}
