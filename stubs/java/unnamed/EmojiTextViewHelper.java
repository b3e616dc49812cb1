// Stand-in for AndroidX emoji2: EmojiTextViewHelper (helper = its inner helper; d() = the EmojiCompat check).
package unnamed;

public class EmojiTextViewHelper {
    public final Inner helper = new Inner();

    public static final class Inner {
        public boolean enabled = true;
    }

    /** EmojiCompat is never configured in this app, so there is nothing to check. */
    public static void d() {
    }
}
