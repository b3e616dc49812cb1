// Stand-in for AndroidX lifecycle: ViewModelStore.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ViewModelStore {
    final Map<String, ViewModel> models = new HashMap<>();

    public void clear() {
        for (ViewModel model : models.values()) {
            // Only onCleared runs here; AndroidX calls ViewModel.clear, which also closes the
            // model's attached closeables.
            model.onCleared();
        }
        models.clear();
    }
}
