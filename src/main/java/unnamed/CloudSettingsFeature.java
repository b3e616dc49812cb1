package unnamed;

/** The flag for the cloud-settings feature (its name is blank; default false). */
public final class CloudSettingsFeature {
  private CloudSettingsFeature() {}

  public static boolean isEnabled() {
    return FlagStore.read("CloudSettingsFeature", "", false);
  }
}
