package unnamed;

public final class ProviderSlot11 {
  /**
   * Shared provider for index 11, which yields EmptyResult.INSTANCE as the TimeSource.
   */
  public static final SwitchProvider provider = new SwitchProvider(11);
}
