package unnamed;

public final class DefaultExecutors {
  /** The same shared provider as ProviderSlot12. */
  public static final SwitchProvider defaultExecutor = ProviderSlot12.provider;
}
