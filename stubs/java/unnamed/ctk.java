// Stand-in for the gRPC runtime: ServerCallImpl, the server side of one call (g = cancelled).
package unnamed;

import java.util.concurrent.Executor;

public final class ctk implements ServerInstance.Stream {
    public volatile boolean cancelled;
    final RpcMethod method;
    private final Object handler;
    private final ServerInstance.Sink sink;
    private final Executor executor;
    final cxn responses;
    private boolean closed;
    private boolean halfClosed;
    private Object request;
    private ResponseObserver requests;
    Runnable onCancel;

    ctk(RpcMethod method, Object handler, ServerInstance.Sink sink, Executor executor, Request headers) {
        this.method = method;
        this.handler = handler;
        this.sink = sink;
        this.executor = executor;
        this.responses = new cxn(this, headers);
        if (!method.type.clientSendsOneMessage()) {
            executor.execute(() -> {
                try {
                    requests = ((ServiceBinding.StreamingMethod) handler).invoke(responses);
                } catch (RuntimeException e) {
                    close(cki.fromThrowable(e));
                }
            });
        }
    }

    @Override
    public void message(byte[] bytes) {
        executor.execute(() -> {
            if (closed || halfClosed) {
                return;
            }
            Object message;
            try {
                message = method.requestMarshaller.parse(bytes);
            } catch (RuntimeException e) {
                close(cki.fromThrowable(e));
                return;
            }
            if (requests != null) {
                requests.onNext(message);
            } else if (request != null) {
                close(new cki(ckf.INTERNAL, "Too many requests", null));
            } else {
                request = message;
            }
        });
    }

    @Override
    public void halfClose() {
        executor.execute(() -> {
            if (closed || halfClosed) {
                return;
            }
            halfClosed = true;
            try {
                if (requests != null) {
                    requests.onCompleted();
                } else if (request == null) {
                    close(new cki(ckf.INTERNAL, "Half-closed without a request", null));
                } else {
                    ((ServiceBinding.UnaryMethod) handler).invoke(request, responses);
                }
            } catch (RuntimeException e) {
                close(cki.fromThrowable(e));
            }
        });
    }

    @Override
    public void cancel() {
        executor.execute(() -> {
            if (closed) {
                return;
            }
            closed = true;
            cancelled = true;
            if (onCancel != null) {
                onCancel.run();
            }
            if (requests != null) {
                requests.onError(new cki(ckf.CANCELLED, "Cancelled by client", null).asRuntimeException());
            }
        });
    }

    synchronized void reply(Object response) {
        if (!closed) {
            sink.message(method.responseMarshaller.stream(response));
        }
    }

    synchronized void close(cki status) {
        if (!closed) {
            closed = true;
            sink.close(status.code.ordinal(), status.description);
        }
    }
}
