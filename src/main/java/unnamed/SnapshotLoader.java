/*
 * Produces the in-memory flag map for one FlagStore and publishes the experiment tokens tied to
 * it. Storage info decides between a shared-storage file and the binding's own URI, and failed
 * reads fall back to the default snapshot. A non-empty snapshot is kept on the store, and its key
 * becomes token data in the PhenotypeState maps by package and by flag name. Tasks with different
 * codes are queued on the store's executor for each outcome.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.os.UserManager;
import android.util.Log;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.Uninterruptibles;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

/**
 * Loads a flags snapshot from disk.
 *
 * <p>Attempts to first load a snapshot from shared storage and then from the package's own
 * storage, and eventually falls back to the default snapshot.
 *
 * <p>If a non-empty snapshot is read, it is then loaded into memory.
 */
public final class SnapshotLoader implements LazyValue {
   public final FlagStore config;

   @Override
   public final Object load() {
      FlagStore config = this.config;
      // Disk writes are allowed on this thread for the reads below; the previous policy is saved
      // so it can be restored once reading is done.
      StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
      FlagSnapshot snapshot = null;
      boolean sharedFlags = false;
      ByteString seed = ByteString.EMPTY;
      String path = "";
      FlagSnapshotBinding binding = config.binding;
      try {
         if (binding.shared) {
            // Shared and per-package bindings read their storage info from different data sources,
            // and both yield the same three values.
            SharedStorageInfo info = (SharedStorageInfo) Uninterruptibles.getUninterruptibly(((DataSource) binding.env.locations.shared.load()).read());
            sharedFlags = info.useSharedStorage;
            seed = info.seed;
            path = info.path;
         } else {
            StorageInfo info = (StorageInfo) Uninterruptibles.getUninterruptibly(((DataSource) binding.env.locations.primary.load()).read());
            sharedFlags = info.useSharedStorage;
            seed = info.seed;
            path = info.path;
         }
      } catch (ExecutionException ex) {
         String message = "Failed to read storage infos for ".concat(binding.packageName);
         Log.w("SnapshotHandler", message, ex);
      }

      // Shared storage is tried only when the info asks for it and supplies a non-empty seed,
      // which feeds the client id and suffix token that name the file.
      if (sharedFlags && !seed.isEmpty()) {
         try {
            OptionalValue optionalInfo = binding.env.packageInfo.get();
            if (!optionalInfo.isPresent()) {
               Log.w("SnapshotHandler", "Unable to get GMS application info");
               snapshot = FlagSnapshot.defaultInstance;
            } else {
               String packageRoot;
               // Shared bindings look in the GMS app's device-protected data directory, and others
               // look in its regular data directory.
               if (binding.shared) {
                  UserManager userManager = SystemServices.userManager;
                  packageRoot = ((ApplicationInfo)optionalInfo.get()).deviceProtectedDataDir;
               } else {
                  packageRoot = ((ApplicationInfo)optionalInfo.get()).dataDir;
               }

               String snapshotPath = packageRoot + File.separator + path;
               StorageLocation location = new StorageLocation(seed, binding.packageName, binding.account);
               String clientId = (String) location.clientId.load();
               String suffixToken = (String) location.suffixToken.load();

               // The file URI joins the data directory, the stored path, the client id and the
               // suffix token as path segments.
               Uri uri = new Uri.Builder().scheme("file")
                     .appendEncodedPath(File.separator + snapshotPath + File.separator + new File(clientId + "/" + suffixToken + "").toString()).build();
               try {
                  EndpointReader reader = binding.env.protoReader();
                  FlagSnapshot defaultSnapshot = FlagSnapshot.defaultInstance;
                  snapshot = (FlagSnapshot)(reader.read(uri, ProtoSupport.parserFor(defaultSnapshot)));
               } catch (FileNotFoundException ex) {
                  if (Log.isLoggable("SnapshotHandler", Log.WARN)) {
                     Log.w("SnapshotHandler", "Shared storage file not found for " + binding.packageName, ex);
                  }
                  snapshot = null;
               }
            }
         } catch (Exception ex) {
            if (Log.isLoggable("SnapshotHandler", Log.WARN)) {
               String message = "Failed to read shared file for ".concat(binding.packageName);
               Log.w("SnapshotHandler", message, ex);
            }
            snapshot = FlagSnapshot.defaultInstance;
         }
      }

      if (snapshot != null) {
         ReadTracker.record();
      } else {
         ReadTracker.record();
         try {
            EndpointReader reader = binding.env.protoReader();
            FlagSnapshot defaultSnapshot = FlagSnapshot.defaultInstance;
            snapshot = (FlagSnapshot)reader.read(binding.uri, ProtoSupport.parserFor(defaultSnapshot));
         } catch (IOException ex) {
            Log.i("SnapshotHandler", "Unable to retrieve flag snapshot for " + binding.packageName + ", using defaults.");
            snapshot = FlagSnapshot.defaultInstance;
         } catch (RuntimeException ex) {
            Log.i("SnapshotHandler", "Unable to retrieve flag snapshot for " + binding.packageName + ", using defaults.");
            snapshot = FlagSnapshot.defaultInstance;
         }
      }
      StrictMode.setThreadPolicy(policy);

      ImmutableMap result;
      // An empty flag list yields an empty map and only the code-8 task; no token data is
      // published.
      if (snapshot.flags.isEmpty()) {
         config.taskRunner.executor().execute(new UpdateTask(config, 8, null));
         result = ImmutableMap.of();
      } else {
         // The snapshot's flags are kept on the store before the tokens are published and the map
         // is built.
         config.flagsSnapshot = snapshot.flags;
         config.taskRunner.executor().execute(new UpdateTask(config, 9, null));
         if (PhenotypeSingleton.instance == null) {
            synchronized (PhenotypeSingleton.class) {
               if (PhenotypeSingleton.instance == null) {
                  PhenotypeSingleton.instance = new PhenotypeState();
               }
               PhenotypeSingleton state = PhenotypeSingleton.instance;
            }
         }

         ByteString snapshotId = snapshot.snapshotKey;
         Set flagNames = config.flagNames;
         String packageName = config.packageName;
         // getAndSet makes the default-values listener register at most once per process, and only
         // from a store that declares flag names.
         if (!flagNames.isEmpty() && !PhenotypeState.initialized.getAndSet(true)) {
            ListenerRegistry.register(PhenotypeState.defaultValues);
         }

         byte[][] emptyArrays = ExperimentTokens.emptyArrays;
         // The token carries the snapshot key; its array slots reuse ExperimentTokens.emptyArrays
         // and its remaining arguments are null.
         ExperimentTokens token = new ExperimentTokens("", snapshotId.toByteArray(), emptyArrays, emptyArrays, emptyArrays, emptyArrays, null, null, null, null);
         ExperimentTokenData tokenData = new ExperimentTokenData(token, packageName);
         // A later load for the same package replaces the earlier token data.
         PhenotypeState.tokenDataByPackage.put(packageName, tokenData);
         // flagNames must be an ImmutableCollection for this cast to succeed.
         Iterator iterator = ((ImmutableCollection)flagNames).iterator();

         while (iterator.hasNext()) {
            String name = (String)iterator.next();
            ConcurrentMap tokenDataByName = PhenotypeState.tokenDataByFlag;
            // Each flag name maps to the set of token data from every package that declares it. If
            // flag a already maps to {t1}, loading t2 stores {t1, t2}, and reloading t1 keeps {t1,
            // t2} because ImmutableSet drops equal elements.
            Set previousValue = (Set)tokenDataByName.putIfAbsent(name, ImmutableSet.of(tokenData));
            if (previousValue != null) {
               ImmutableSet.Builder builder = ImmutableSet.builder();
               builder.addAll(previousValue);
               builder.add(tokenData);
               tokenDataByName.put(name, builder.build());
            }
         }

         // The code-10 task is queued only after the token maps are updated.
         config.taskRunner.executor().execute(new UpdateTask(config, 10, null));
         result = FlagSnapshotBinding.of(snapshot);
      }

      return result;
   }

   public SnapshotLoader(FlagStore config) {
      this.config = config;
   }
}
