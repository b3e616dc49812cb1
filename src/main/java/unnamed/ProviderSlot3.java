package unnamed;

/**
 * Shared SwitchProvider for index 3, which yields otaCheckInterval, four hours.
 */
public final class ProviderSlot3 {
  public static final SwitchProvider provider = new SwitchProvider(3);
}
