/*
 * Routes a result to its ExchangeOwner: kind 0 casts the result to a Throwable and reports a
 * failure for the stored request and attempt, and any other kind reports success and ignores the
 * result.
 */
package unnamed;

public final class AttemptCallback implements FailureCallback {


    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 0:
                this.owner.handleFailure((Throwable) result, this.request, this.attempt);
                break;
            default:
                this.owner.handleSuccess(this.request, this.attempt);
        }
    }

    private final int kind;
    public final ExchangeOwner owner;
    public final PendingRequest request;
    public final int attempt;

    public AttemptCallback(ExchangeOwner owner, PendingRequest request, int attempt, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.attempt = attempt;
    }

}
