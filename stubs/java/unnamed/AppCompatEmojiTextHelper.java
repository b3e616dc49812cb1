// Stand-in for AppCompat: AppCompatEmojiTextHelper of a TextView (config = its EmojiTextViewHelper).
package unnamed;

import android.widget.TextView;

public final class AppCompatEmojiTextHelper {
    public final TextView textView;
    public final EmojiTextViewHelper config = new EmojiTextViewHelper();

    public AppCompatEmojiTextHelper(TextView textView) {
        this.textView = textView;
    }
}
