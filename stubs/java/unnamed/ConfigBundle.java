// Stand-in for the Phenotype flags library: the sticky-account store message (package name to ConfigEntry).
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ConfigBundle extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ConfigBundle DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    public Map<String, ConfigEntry> entries = Collections.emptyMap();

    static {
        ConfigBundle instance = new ConfigBundle();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ConfigBundle.class, instance);
    }

    private ConfigBundle() {
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The message info names no fields, unlike a generated message, whose info string
                // and object array describe each field, such as entries.
                return newMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new ConfigBundle();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigBundle.class) {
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
