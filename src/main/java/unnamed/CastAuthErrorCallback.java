package unnamed;

/** The cast-auth request error handler (ResultHandler mode 0) under its caller's name. */
public final class CastAuthErrorCallback extends ResultHandler implements FailureCallback {
    public CastAuthErrorCallback(int mode) {
        super(mode);
    }
}
