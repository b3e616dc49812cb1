package unnamed;

/** Another name for UserUtil. */
public final class UserUtils extends UserUtil {
}
