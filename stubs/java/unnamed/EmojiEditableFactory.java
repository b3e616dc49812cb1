// Stand-in for AndroidX emoji2: EmojiEditableFactory.
package unnamed;

import android.text.Editable;

public final class EmojiEditableFactory {
    public static Editable.Factory getInstance() {
        return Editable.Factory.getInstance();
    }
}
