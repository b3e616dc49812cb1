/*
 * Checks that a response's vendor payload classifies as an expected ResponseType, logging a
 * warning on mismatch.
 */
package unnamed;

public final class ResponseTypeChecker {

    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/ResponseTypeChecker");
    /**
     * LOG refers to the same logger instance.
     */
    public static final GoogleLogger LOG = logger;
    private static final ResponseTypeFactoryNest factory =
        new ResponseTypeFactoryNest();
    public static final StandardResponseClassifier standardFactory =
        new StandardResponseClassifier();

    public static boolean checkResponseType(DockResponse response, ResponseType desiredType) {
        ResponseTypeResult type = factory.classify(response);
        // The wrapped values are compared with Objects.equals, so two null values count as a
        // match.
        ResponseTypeResult expected = new ResponseTypeResult(desiredType);
        if (!java.util.Objects.equals(type.value, expected.value)) {
            logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ResponseTypeChecker", "checkResponseType", 20, "ResponseTypeChecker.java").log(
                "Received incorrect type: %s, expected: %s.", type.value, expected.value);
            return false;
        }
        return true;
    }
}
