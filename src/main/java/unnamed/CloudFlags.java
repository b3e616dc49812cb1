package unnamed;

/**
 * The cloud flags: CloudFlags.INSTANCE.get() gives the current flags, apiKey() the API key sent with
 * cloud calls. The flag's name and default are blank; the system property dockmanager.flag.cft sets it.
 */
public final class CloudFlags {
    public static final CloudFlags INSTANCE = new CloudFlags();

    private CloudFlags() {
    }

    public CloudFlags get() {
        return this;
    }

    public String apiKey() {
        return System.getProperty(FlagStore.PROPERTY_PREFIX + "cft", "");
    }
}
