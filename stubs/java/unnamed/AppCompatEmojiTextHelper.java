// Stand-in for AndroidX emoji2: EmojiTextViewHelper of a TextView (config = its inner helper).
package unnamed;

import android.widget.TextView;

public final class AppCompatEmojiTextHelper {
    public final TextView textView;
    public final EmojiTextViewHelper config = new EmojiTextViewHelper();

    public AppCompatEmojiTextHelper(TextView textView) {
        this.textView = textView;
    }
}
