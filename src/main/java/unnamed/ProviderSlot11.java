package unnamed;

public final class ProviderSlot11 {
  /**
   * Shared provider for index 11, which yields SystemTimeSource.INSTANCE as the TimeSource.
   */
  public static final SwitchProvider provider = new SwitchProvider(11);
}
