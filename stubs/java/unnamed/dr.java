// Stand-in for AppCompat: R.styleable.AppCompatTextView (index 14 = emojiCompatEnabled; the attribute is not defined here).
package unnamed;

public final class dr {
    public static final int[] i = new int[15];
}
