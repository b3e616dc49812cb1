/*
 * Guava function that rewrites a config bundle so the entry for one package records a flag name.
 * It starts from the package's existing entry or the default entry and copies it into a builder.
 * It adds the flag to the value list if absent and sets it as the primary value, then puts the
 * built entry into a builder copy of the bundle and returns the built bundle.
 */
package unnamed;

import com.google.common.base.Function;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

/**
 * Returns a copy of the given bundle whose entry for the package lists the flag name and holds it
 * as its value.
 */
public final class FlagOverrideUpdater implements Function {
   public final String packageName;
   public final String flagName;

   @Override
   public final Object apply(Object arg) {
      String packageName = this.packageName;
      String flagName = this.flagName;
      ConfigBundle bundle = (ConfigBundle) arg;
      ConcurrentMap resolvers = ResolverRegistry.resolvers;
      GeneratedMessageLite defaultEntry = ConfigEntry.DEFAULT_INSTANCE;
      Map entries = bundle.entries;
      // A package with no entry starts from the default entry, so the first update creates it.
      if (entries.containsKey(packageName)) {
         defaultEntry = (ConfigEntry) entries.get(packageName);
      }

      GeneratedMessageLiteBuilder updatedEntry = (GeneratedMessageLiteBuilder) defaultEntry.dynamicMethod(5);
      updatedEntry.mergeFrom(defaultEntry);
      ProtobufList flagNames = ((ConfigEntry) updatedEntry.instance).values;
      List nameList = Collections.unmodifiableList(flagNames);
      // The check keeps the value list free of duplicates when the same flag is applied twice.
      if (!nameList.contains(flagName)) {
         updatedEntry.addValue(flagName);
      }

      GeneratedMessageLiteBuilder bundleBuilder = (GeneratedMessageLiteBuilder) bundle.dynamicMethod(5);
      bundleBuilder.mergeFrom(bundle);
      // The builder's instance must be mutable before its fields are written directly below.
      if(!updatedEntry.instance.isMutable()){
         updatedEntry.copyOnWrite();
      }
      ConfigEntry message = (ConfigEntry) updatedEntry.instance;
      message.fieldBits |= 1;
      message.primary = flagName;

      ConfigEntry entry = (ConfigEntry) updatedEntry.build();
      bundleBuilder.putEntry(packageName, entry);
      return bundleBuilder.build();
   }

   public FlagOverrideUpdater(String packageName, String flagName) {
      this.packageName = packageName;
      this.flagName = flagName;
   }
}
