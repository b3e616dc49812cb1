// Stand-in for AndroidX emoji2: EmojiTextViewHelper (a = inner helper, whose a is the enabled flag; d() = the EmojiCompat check).
package unnamed;

public class EmojiTextViewHelper {
    public final Inner a = new Inner();

    public static final class Inner {
        public boolean a = true;
    }

    /** EmojiCompat is never configured in this app, so there is nothing to check. */
    public static void d() {
    }
}
