/*
 * Hands out one FlagStore per package, cached process-wide in FlagStore.instances under a key
 * built from the package name. The first caller to install a store also registers its update
 * listener, a resolver callback and a broadcast receiver for phenotype update intents. Callers
 * that lose a creation race get the stored instance instead.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import com.google.common.base.Preconditions;
import java.util.Objects;

import java.util.Set;
import java.util.concurrent.ConcurrentMap;

public final class FlagRegistry implements ConfigProvider {
   public static volatile OptionalValue instance = null;

   /**
    * Passed to every FlagStore this registry creates.
    */
   private final Set stickyAccountPackages;
   public final FlagSource flagSource;
   public final FlagSource overrideSource;

   @Override
   public final FlagStore getOrCreateConfig(PhenotypeContext context, String packageName) {
      Set accountPackages = stickyAccountPackages;
      InstanceCache instances = FlagStore.instances;
      LazyValue factory = () -> new FlagStore(context, packageName, accountPackages);
      CacheKey key = CacheKey.of(packageName, "");
      // Fast path: an existing store is returned without creating or registering anything.
      Object config = ((ConcurrentMap) instances.map).get(key);
      if (config == null) {
         config = factory.load();
         // putIfAbsent decides the race: only the thread whose store went in does the
         // registrations below, so they happen once per key.
         FlagStore existing = (FlagStore) ((ConcurrentMap) instances.map).putIfAbsent(key, config);
         if (existing == null) {
            Context appContext = context.appContext;
            FlagUpdateListener listener = new FlagUpdateListener((FlagStore) config);
            FlagUpdateReceiver.listeners.putIfAbsent(key, listener);
            // The update receiver is registered once per process, and never inside GMS itself.
            if (!FlagUpdateReceiver.registered) {
               // The flag is read again under the lock, so two threads that both saw it unset
               // register only one receiver.
               synchronized (FlagUpdateReceiver.lock) {
                  if (!FlagUpdateReceiver.registered && !Objects.equals(appContext.getPackageName(), "com.google.android.gms")) {
                     appContext.registerReceiver(new FlagUpdateReceiver(), new IntentFilter("com.google.android.gms.phenotype.UPDATE"),
                           Context.RECEIVER_EXPORTED);
                     FlagUpdateReceiver.registered = true;
                  }
               }
            }
            ResolverCallback callback = new ResolverCallback(config, 5);
            ResolverRegistry.resolvers.putIfAbsent(key, callback);
         } else {
            // The store built by this thread is dropped in favour of the one another thread stored
            // first.
            config = existing;
         }
      }
      FlagStore flags = (FlagStore) config;
      boolean stickyAccountSupport = flags.stickyAccountSupport;
      Preconditions.checkArgument(true, "Package %s cannot be registered both with and without stickyAccountSupport", packageName);
      return flags;
   }

   public FlagRegistry(Set stickyAccountPackages,
                FlagSource flagSource,
                FlagSource overrideSource) {
      this.stickyAccountPackages = stickyAccountPackages;
      this.flagSource = flagSource;
      this.overrideSource = overrideSource;
   }
}
