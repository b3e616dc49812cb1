/*
 * Lite protobuf message with a label string, empty on new instances. The static block registers
 * one shared default instance, and dynamicMethod hands the runtime that instance, new empty
 * instances, builders seeded from it, the layout info and a parser created once.
 */
package unnamed;

public final class IndexLabelProto2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final IndexLabelProto2 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int presenceBits;
    public String label = "";

    static {
        IndexLabelProto2 defaultInstance = new IndexLabelProto2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IndexLabelProto2.class, defaultInstance);
    }

    private IndexLabelProto2() {}

    // Handles the generated-message operation selected by methodId.
    @Override
    public final Object dynamicMethod(int methodId) {
        // Subtracting one maps methodId 1 to the byte 1, 3 to message info, 4 to a new instance, 5
        // to a builder, 6 to the default instance and 7 to the parser; other ids return null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new IndexLabelProto2();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IndexLabelProto2.class) {
                        // Second check under the class lock keeps a racing thread from replacing a
                        // parser already stored.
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
