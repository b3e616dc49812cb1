// Stand-in for the Phenotype flags library: where a package's flag snapshot and storage infos are read from.
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.Futures;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Supplier;

public final class FlagSnapshotBinding {
  /** Read from device-protected (shared) storage; this app reads its own storage. */
  public final boolean shared = false;
  public final Env env;
  public final String packageName;
  public final String account = "";
  /** The package's snapshot file: files/phenotype/PACKAGE.pb. */
  public final Uri uri;

  FlagSnapshotBinding(Context context, String packageName) {
    this.packageName = packageName;
    File dir = new File(context.getFilesDir(), "phenotype");
    this.uri = Uri.fromFile(new File(dir, packageName + ".pb"));
    this.env = new Env(context, dir);
  }

  public static ImmutableMap of(FlagSnapshot snapshot) {
    return ImmutableMap.copyOf(snapshot.flags);
  }

  public static final class Env {
    public final Locations locations;
    public final Supplier<OptionalValue> packageInfo;

    Env(Context context, File dir) {
      File sharedDir = new File(context.createDeviceProtectedStorageContext().getFilesDir(), "phenotype");
      this.locations = new Locations(
          () -> source(new File(sharedDir, "shared_storage_info.pb"), SharedStorageInfo.DEFAULT_INSTANCE),
          () -> source(new File(dir, "storage_info.pb"), StorageInfo.DEFAULT_INSTANCE));
      this.packageInfo = () -> {
        try {
          ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.google.android.gms", 0);
          return new OptionalValue() {
            @Override public boolean isPresent() { return true; }
            @Override public Object get() { return info; }
          };
        } catch (PackageManager.NameNotFoundException e) {
          return bux.INSTANCE;
        }
      };
    }

    public EndpointReader protoReader() {
      return (uri, parser) -> {
        try (InputStream in = new FileInputStream(uri.getPath())) {
          return parser.parseFrom(in.readAllBytes());
        }
      };
    }

    /** A stored proto: the file's message, or the default one when there is no file. */
    private DataSource source(File file, GeneratedMessageLite defaultValue) {
      return () -> {
        if (!file.exists()) {
          return Futures.immediateFuture(defaultValue);
        }
        try {
          return Futures.immediateFuture(protoReader().read(Uri.fromFile(file), ProtoSupport.parserFor(defaultValue)));
        } catch (IOException e) {
          return Futures.immediateFailedFuture(e);
        }
      };
    }
  }

  public static final class Locations {
    public final LazyValue shared;
    public final LazyValue primary;

    Locations(LazyValue shared, LazyValue primary) {
      this.shared = shared;
      this.primary = primary;
    }
  }
}
