// Stand-in for AndroidX emoji2: EmojiInputConnection.
package unnamed;

import android.view.inputmethod.InputConnection;
import android.widget.TextView;

public class InputConnectionWrapper extends android.view.inputmethod.InputConnectionWrapper {
    public InputConnectionWrapper(TextView view, InputConnection target) {
        // The TextView is ignored, whereas emoji2 uses it to delete a whole emoji at once.
        super(target, false);
    }
}
