// Stand-in for the Phenotype flags library: where a package's own flag storage lives.
package unnamed;


public final class StorageInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Public here, as are the three fields below; generated protobuf-lite code keeps the default
     * instance and fields private, reached through getDefaultInstance and getters.
     */
    public static final StorageInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    public boolean useSharedStorage;
    public ByteString seed = ByteString.EMPTY;
    public String path = "";

    static {
        StorageInfo instance = new StorageInfo();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(StorageInfo.class, instance);
    }

    private StorageInfo() {
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new StorageInfo();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StorageInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }
}
