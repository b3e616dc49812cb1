package unnamed;

/** Generated provider of the executor decorator (implemented by WrappingFactory). */
public interface DecoratorProvider extends ControllerProvider {
  @Override
  ExecutorDecorator get();
}
