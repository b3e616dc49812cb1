/*
 * Protocol-buffer-lite message holding a package name with boolean and integer settings.
 * dynamicMethod answers the runtime's operation codes, and the static block registers the shared
 * default instance.
 */
package unnamed;

public final class ConfigSnapshot extends GeneratedMessageLite implements MessageLiteOrBuilder {
   public static final ConfigSnapshot defaultInstance = new ConfigSnapshot();
   public boolean enabled;
   public int version;
   public boolean hasDefault;
   public boolean sticky;
   public boolean overridden;
   private int bitField0;
   public String packageName;
   private static volatile Parser parser;

   @Override
   public final Object dynamicMethod(int i) {
      // Cases are offset by one: argument 1 returns the byte 1, 3 the message info, 4 a fresh
      // instance, 5 a builder over the default, 6 the default instance and 7 the parser. Argument
      // 2 and unknown codes return null.
      switch (i - 1) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] fields = {"", "", "", "", EnumVerifier.EMPTY, "", "", ""};
            return newMessageInfo(defaultInstance, "", fields);
         case 3:
            return new ConfigSnapshot();
         case 4:
            return new GeneratedMessageLiteBuilder(defaultInstance);
         case 5:
            return defaultInstance;
         case 6:
            // Double-checked locking creates the parser once, and the volatile field publishes it
            // to other threads.
            Parser p = parser;
            if (p == null) {
               synchronized (ConfigSnapshot.class) {
                  p = parser;
                  if (p == null) {
                     p = new DefaultInstanceBasedParser(defaultInstance);
                     parser = p;
                  }
               }
            }
            return p;
         default:
            return null;
      }
   }

   private ConfigSnapshot() {
      packageName = "";
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(ConfigSnapshot.class, defaultInstance);
   }
}
