// Stand-in for AppCompat: R.styleable.AppCompatTextView as EmojiEditTextHelper reads it (index 14 = emojiCompatEnabled).
package unnamed;

public final class Styleables {
    public static final int[] EMOJI_ATTRS = dr.i;
}
