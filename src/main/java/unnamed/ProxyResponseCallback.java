/*
 * Turns the outcome of a proxied future into a reply on the owner's responseObserver, tied to the
 * original request, unless the owner has been cancelled.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

final class ProxyResponseCallback implements FutureCallback {
    final DockManagerGrpcImpl owner;
    final GrpcProxyParam request;

    @Override
    public final void onFailure(Throwable throwable) {
        // On failure, only the throwable's message is sent back, with the request's type, uuid and
        // user handle.
        if (!owner.cancelled.get()) {
            owner.responseObserver.accept(GrpcProxyParam.createFromMessage(throwable.getMessage(), request.type, request.uuid, request.userHandle));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        MessageLite message = (MessageLite) result;

        if (!owner.cancelled.get()) {
            // The success message is wrapped in a copy of the original request.
            owner.responseObserver.accept(GrpcProxyParam.copyWithParam(message, request));
        }
    }

    public ProxyResponseCallback(DockManagerGrpcImpl owner, GrpcProxyParam request) {
        this.owner = owner;
        this.request = request;
    }
}
