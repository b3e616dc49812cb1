package unnamed;

/**
 * Shared SwitchProvider for index 7, whose get always yields Boolean true.
 */
public final class ProviderSlot7 {
  public static final SwitchProvider provider = new SwitchProvider(7);
}
