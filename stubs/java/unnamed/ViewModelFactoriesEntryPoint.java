// Stand-in for the injection runtime: HiltViewModelFactory.ViewModelFactoriesEntryPoint (view-model name to provider).
package unnamed;

import java.util.Map;

public interface ViewModelFactoriesEntryPoint {
  Map getHiltViewModelMap();
}
