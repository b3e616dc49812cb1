package unnamed;

/** Verifier of the dock's PowerMode wire numbers (see EnumNumbers). */
public final class PowerModes {
    public static final EnumVerifier VERIFIER = number -> EnumNumbers.forNumber(number) != 0;

    private PowerModes() {}
}
