/*
 * A protobuf-lite message with a private bit field and an otaFilePath string, registered with a
 * default instance when the class loads. Its schema is built from a two-entry object array, and
 * the runtime gets copies, builders, the default instance and the parser through the same
 * index-based dynamicMethod.
 */
package unnamed;

public final class HgsIdRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final HgsIdRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0;
    public String otaFilePath;

    static {
        HgsIdRequest hgsIdRequest = new HgsIdRequest();
        DEFAULT_INSTANCE = hgsIdRequest;
        GeneratedMessageLite.registerDefaultInstance(HgsIdRequest.class, hgsIdRequest);
    }

    /**
     * The path starts as an empty string rather than null, and bitField0 starts at 0.
     */
    private HgsIdRequest() {
        this.otaFilePath = "";
    }

    // Runtime hook: schema info, new instances, builder, default instance or parser by index.
    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[2];
                objArr[0] = "";
                objArr[1] = "";
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new HgsIdRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile read plus a re-check under the class lock keep concurrent first
                // calls to a single parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (HgsIdRequest.class) {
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
