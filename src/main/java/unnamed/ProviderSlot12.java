package unnamed;

/**
 * Shared SwitchProvider for index 12, which returns ExecutorModule.provideDefault()'s result on
 * each get.
 */
public final class ProviderSlot12 {
  public static final SwitchProvider provider = new SwitchProvider(12);
}
