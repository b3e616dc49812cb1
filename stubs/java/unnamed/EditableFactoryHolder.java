// Stand-in for AndroidX emoji2: EmojiEditableFactory (get = getInstance).
package unnamed;

import android.text.Editable;

public final class EditableFactoryHolder {
    public static Editable.Factory get() {
        return Editable.Factory.getInstance();
    }
}
