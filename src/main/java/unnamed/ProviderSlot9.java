package unnamed;

/**
 * Shared SwitchProvider for index 9, whose get yields the Integer 10.
 */
public final class ProviderSlot9 {
  public static final SwitchProvider provider = new SwitchProvider(9);
}
