package unnamed;

/**
 * Shared SwitchProvider for index 10, which yields the one-minute otaStagingTimeout Duration.
 */
public final class ProviderSlot10 {
  public static final SwitchProvider provider = new SwitchProvider(10);
}
