package unnamed;

/** The flag for updating the feedback preference label after a feedback report (its name is blank; default false). */
public final class BuildFlags {
  private BuildFlags() {}

  public static boolean isEnabled() {
    return FlagStore.read("BuildFlags", "", false);
  }
}
