package unnamed;

/** Omaha event result (1-based: 1 error, 2 success, 3 success after reboot) to its wire code. */
final class EventResult {
    static int codeOf(int result) {
        return result - 1;
    }
}
