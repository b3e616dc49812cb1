// Stand-in for AndroidX emoji2: EmojiTextViewHelper of a TextView (config = its inner helper).
package unnamed;

import android.widget.TextView;

public final class EmojiTextHelper {
    public final TextView textView;
    public final wt config = new wt();

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
    }
}
