// Stand-in for the Play-services signature verifier: which packages on this device are trusted.
package unnamed;

import android.content.Context;

public final class ProfileRegistry {
    final Context context;

    private ProfileRegistry(Context context) {
        this.context = context;
    }

    public static ProfileRegistry fromContext(Context context) {
        Context app = context.getApplicationContext();
        return new ProfileRegistry(app == null ? context : app);
    }

    public ProfileEntry lookup(String packageName) {
        return new ProfileEntry(this, packageName);
    }
}
