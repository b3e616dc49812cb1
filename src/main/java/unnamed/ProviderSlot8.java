package unnamed;

/**
 * Shared SwitchProvider for index 8, returning ExecutorModule.provideExecutorDecorator()'s result.
 */
public final class ProviderSlot8 {
  public static final SwitchProvider provider = new SwitchProvider(8);
}
