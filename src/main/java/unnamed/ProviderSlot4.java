package unnamed;

/**
 * Shared SwitchProvider for index 4, which yields otaRetryDelay, four hours.
 */
public final class ProviderSlot4 {
  public static final SwitchProvider provider = new SwitchProvider(4);
}
