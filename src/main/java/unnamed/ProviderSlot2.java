package unnamed;

/**
 * Shared SwitchProvider for index 2, which yields otaConnectionTimeout, ten minutes.
 */
public final class ProviderSlot2 {
  public static final SwitchProvider provider = new SwitchProvider(2);
}
