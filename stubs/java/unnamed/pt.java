// Stand-in for AndroidX lifecycle: ViewModelProvider (g = get through a store and factory).
package unnamed;

public final class pt {
    public static BaseViewModel g(Class modelClass, ViewModelStore store, ze factory, pu extras) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        BaseViewModel model = store.models.get(key);
        if (modelClass.isInstance(model)) {
            return model;
        }
        model = factory.a(modelClass, extras);
        store.models.put(key, model);
        return model;
    }
}
