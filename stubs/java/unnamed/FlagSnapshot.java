// Stand-in for the Phenotype flags library: a package's flags snapshot (flag name to value, and the snapshot key).
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FlagSnapshot extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final FlagSnapshot DEFAULT_INSTANCE;
    public static final FlagSnapshot defaultInstance;
    private static volatile Parser PARSER = null;

    public Map<String, String> flags = Collections.emptyMap();
    public ByteString snapshotKey = ByteString.EMPTY;

    static {
        FlagSnapshot instance = new FlagSnapshot();
        DEFAULT_INSTANCE = instance;
        defaultInstance = instance;
        GeneratedMessageLite.registerDefaultInstance(FlagSnapshot.class, instance);
    }

    private FlagSnapshot() {
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The message info names no fields, unlike a generated message, whose info string
                // and object array describe each field, here flags and snapshotKey.
                return newMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new FlagSnapshot();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FlagSnapshot.class) {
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
