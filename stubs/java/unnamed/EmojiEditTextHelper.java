// Stand-in for AndroidX emoji2: EmojiEditTextHelper (state = the helper that registers the watcher on the view).
package unnamed;

import android.widget.EditText;

public final class EmojiEditTextHelper {
    public final StateHolder state;

    public EmojiEditTextHelper(EditText editText) {
        this.state = new StateHolder(editText);
    }
}
