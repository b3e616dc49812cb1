// Stand-in for AndroidX lifecycle: ViewModelProvider (get through a store and factory).
package unnamed;

public final class ViewModelProvider {
    public static ViewModel get(Class modelClass, ViewModelStore store, ViewModelProviderFactory factory, CreationExtras extras) {
        // Null canonical name still keys here; AndroidX throws.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        ViewModel model = store.models.get(key);
        if (modelClass.isInstance(model)) {
            return model;
        }
        model = factory.create(modelClass, extras);
        store.models.put(key, model);
        return model;
    }
}
