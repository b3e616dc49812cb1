package unnamed;

/**
 * Shared SwitchProvider for index 14, which yields otaIdleTimeout, five minutes.
 */
public final class ProviderSlot14 {
  public static final SwitchProvider provider = new SwitchProvider(14);
}
