package unnamed;

/** Generated provider of the executor decorator (implemented by WrappingFactory). */
public interface DecoratorProvider extends Factory {
  @Override
  ExecutorDecorator get();
}
