// Stand-in for the platform build-info helper: c() = whether this is a non-production build (any build type but "user").
package unnamed;

import android.os.Build;

public final class cgc {
  public static boolean c() {
    return !"user".equals(Build.TYPE);
  }
}
