package unnamed;

/** Marker that SwitchProvider 18 hands out for the IO executor binding; nothing reads its members. */
public final class CreatedInstance {}
