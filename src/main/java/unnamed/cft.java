package unnamed;

/**
 * The cloud flags: cft.a.a() gives the current flags, b() the API key sent with cloud calls. The
 * flag's name and default are blank; the system property dockmanager.flag.cft sets it.
 */
public final class cft {
    public static final cft INSTANCE = new cft();

    private cft() {
    }

    public cft get() {
        return this;
    }

    public String apiKey() {
        return System.getProperty(PackageFlags.PROPERTY_PREFIX + "cft", "");
    }
}
