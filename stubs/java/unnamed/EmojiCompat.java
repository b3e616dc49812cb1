// Stand-in for AndroidX emoji2: EmojiCompat, whose get() fails while EmojiCompat is not configured.
package unnamed;

public final class EmojiCompat {
    public static void get() {
        throw new IllegalStateException("EmojiCompat is not initialized.");
    }
}
