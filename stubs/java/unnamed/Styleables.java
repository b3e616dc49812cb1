// Stand-in for AppCompat: R.styleable (AppCompatTextView; index 14 = emojiCompatEnabled; the attribute is not defined here).
package unnamed;

public final class Styleables {
    public static final int[] AppCompatTextView = new int[15];
    /** The same array, as EmojiEditTextHelper reads it. */
    public static final int[] EMOJI_ATTRS = AppCompatTextView;
}
