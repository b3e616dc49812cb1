package unnamed;

import javax.inject.Provider;

/** Generated factory: the executor decorator for the given thread settings. */
public final class WrappingFactory implements DecoratorProvider {
  private final Provider settingsProvider;

  public WrappingFactory(Provider settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ExecutorDecorator get() {
    settingsProvider.get();
    return ExecutorModule.provideExecutorDecorator();
  }
}
