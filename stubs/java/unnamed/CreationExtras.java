// Stand-in for AndroidX lifecycle: CreationExtras of a ViewModelStoreOwner.
package unnamed;

import android.os.Bundle;

public final class CreationExtras {
    public final Object owner;
    public final Bundle defaultArgs;

    private CreationExtras(Object owner, Bundle defaultArgs) {
        this.owner = owner;
        this.defaultArgs = defaultArgs;
    }

    public static CreationExtras defaultCreationExtras(Object owner) {
        Bundle args = null;
        if (owner instanceof android.app.Activity && ((android.app.Activity) owner).getIntent() != null) {
            args = ((android.app.Activity) owner).getIntent().getExtras();
        }
        return new CreationExtras(owner, args);
    }
}
