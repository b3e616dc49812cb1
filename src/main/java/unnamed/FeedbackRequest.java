package unnamed;

/** The settings screen's handle on the upload-crash-report RPC of the dock manager service. */
public final class FeedbackRequest {
    private FeedbackRequest() {
    }

    public static MethodDescriptor create() {
        return DockStateRpc.uploadCrashReportMethod();
    }
}
