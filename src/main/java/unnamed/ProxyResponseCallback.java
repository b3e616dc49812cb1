package unnamed;

/**
 * Completion callback for one proxied request. Success and failure both go to the owner's
 * responseObserver, tagged with this request's type, uuid and user handle so the caller can match
 * the reply.
 */
final class ProxyResponseCallback implements bwy {
    final DockManagerGrpcImpl owner;
    final GrpcProxyParam request;

    @Override
    public final void a(Throwable throwable) {
        // Once the owner is cancelled, outcomes are dropped without any reply.
        if (!owner.cancelled.get()) {
            FailureCallback callback = owner.responseObserver;
            String message = throwable.getMessage();
            GrpcProxyParam param = this.request;
            GrpcProxyParam failure = GrpcProxyParam.createFromMessage(message, param.type, param.uuid, param.userHandle);
            callback.accept(failure);
        }
    }

    @Override
    public final void b(Object result) {
        MessageLite message = (MessageLite) result;

        if (!owner.cancelled.get()) {
            GrpcProxyParam param = this.request;
            GrpcProxyParam outParam = GrpcProxyParam.copyWithParam(message, param);
            FailureCallback callback = owner.responseObserver;
            callback.accept(outParam);
        }
    }

    public ProxyResponseCallback(DockManagerGrpcImpl owner, GrpcProxyParam request) {
        this.owner = owner;
        this.request = request;
    }
}
