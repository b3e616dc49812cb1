package unnamed;

/** DockResponse.responseType as an int: wire number + 2 (2 RESPONSE_TYPE_UNKNOWN .. 9 ASYNC_MORE_PENDING), or 0 if unknown. */
public final class ResponseTypeNumbers {
    private ResponseTypeNumbers() {}

    public static int codeOf(int number) {
        return number >= 0 && number <= 7 ? number + 2 : 0;
    }
}
