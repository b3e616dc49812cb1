package unnamed;

/** The flag for fetching the dock traits from Lycra (its name is blank; default false). */
public final class FeatureFlags {
  private FeatureFlags() {}

  public static boolean isLycraTraitsEnabled() {
    return FlagStore.read("FeatureFlags", "", false);
  }
}
