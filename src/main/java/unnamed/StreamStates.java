/*
 * Turns a stream state number into its name for log lines; numbers outside 1 to 5 give the text
 * "null".
 */
package unnamed;

/** Names of a MessageStream's state numbers. */
class StreamStates {
    static String name(int state) {
        switch (state) {
            case 1: return "SUCCESS";
            case 2: return "MORE_PENDING";
            case 3: return "FAILED";
            case 4: return "ERROR";
            case 5: return "ABANDONED";
            default: return "null";
        }
    }
}
