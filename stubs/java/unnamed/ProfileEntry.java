// Stand-in for the Play-services signature verifier: the trust of one package (system app or signed like this app).
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ProfileEntry {
    private final ProfileRegistry registry;
    public final String packageName;
    public boolean enabled;

    ProfileEntry(ProfileRegistry registry, String packageName) {
        this.registry = registry;
        this.packageName = packageName;
    }

    public void refresh() {
        PackageManager pm = registry.context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            enabled = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || pm.checkSignatures(registry.context.getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH;
        } catch (PackageManager.NameNotFoundException e) {
            enabled = false;
        }
    }
}
