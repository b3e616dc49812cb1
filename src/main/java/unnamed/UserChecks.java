package unnamed;

/** Another name for UserUtil. */
public final class UserChecks extends UserUtil {
}
