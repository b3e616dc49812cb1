package unnamed;

/**
 * Shared SwitchProvider for index 5, which yields oneMinuteDuration, one minute.
 */
public final class ProviderSlot5 {
  public static final SwitchProvider provider = new SwitchProvider(5);
}
