// Stand-in for the injection runtime: HiltViewModelFactory.
package unnamed;

import java.util.Set;

import javax.inject.Provider;

public final class HiltViewModelFactory implements ViewModelProviderFactory {
  private final Set keys;
  private final ViewModelProviderFactory delegate;
  private final ViewModelComponentBuilder builder;

  public HiltViewModelFactory(Set keys, ViewModelProviderFactory delegate, ViewModelComponentBuilder builder) {
    this.keys = keys;
    this.delegate = delegate;
    this.builder = builder;
  }

  /** Injected view models come from a new view-model component; others go to the default factory. */
  @Override
  public ViewModel create(Class modelClass, CreationExtras extras) {
    String name = modelClass.getName();
    if (!keys.contains(name)) {
      return delegate.create(modelClass, extras);
    }
    // Hilt gives the view-model component a SavedStateHandle made from the creation extras; this
    // stub builds the component with nothing set.
    Provider provider = (Provider) builder.build().getHiltViewModelMap().get(name);
    if (provider == null) {
      throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + name + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
    }
    return (ViewModel) provider.get();
  }
}
