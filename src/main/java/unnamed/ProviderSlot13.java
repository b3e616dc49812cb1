package unnamed;

/**
 * Shared SwitchProvider for index 13, which yields otaRestartDelay, five minutes.
 */
public final class ProviderSlot13 {
  public static final SwitchProvider provider = new SwitchProvider(13);
}
