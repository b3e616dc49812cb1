package unnamed;

/**
 * Shared SwitchProvider for index 6, which yields otaChunkTimeout, one minute.
 */
public final class ProviderSlot6 {
  public static final SwitchProvider provider = new SwitchProvider(6);
}
