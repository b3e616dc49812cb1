// Stand-in for the gRPC runtime: ServerCallImpl, the server side of one call.
package unnamed;

import java.util.concurrent.Executor;

public final class ServerCallImpl implements ServerImpl.Stream {
    public volatile boolean cancelled;
    final MethodDescriptor method;
    private final Object handler;
    private final ServerImpl.Sink sink;
    private final Executor executor;
    final ServerCallStreamObserver responses;
    private boolean closed;
    private boolean halfClosed;
    private Object request;
    private StreamObserver requests;
    Runnable onCancel;

    ServerCallImpl(MethodDescriptor method, Object handler, ServerImpl.Sink sink, Executor executor, Metadata headers) {
        this.method = method;
        this.handler = handler;
        this.sink = sink;
        this.executor = executor;
        this.responses = new ServerCallStreamObserver(this, headers);
        if (!method.type.clientSendsOneMessage()) {
            executor.execute(() -> {
                try {
                    requests = ((ServerServiceDefinition.StreamingMethod) handler).invoke(responses);
                } catch (RuntimeException e) {
                    close(GrpcStatus.fromThrowable(e));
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
                close(GrpcStatus.fromThrowable(e));
                return;
            }
            if (requests != null) {
                requests.onNext(message);
            } else if (request != null) {
                close(new GrpcStatus(StatusCode.INTERNAL, "Too many requests", null));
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
                    close(new GrpcStatus(StatusCode.INTERNAL, "Half-closed without a request", null));
                } else {
                    ((ServerServiceDefinition.UnaryMethod) handler).invoke(request, responses);
                }
            } catch (RuntimeException e) {
                close(GrpcStatus.fromThrowable(e));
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
                requests.onError(new GrpcStatus(StatusCode.CANCELLED, "Cancelled by client", null).asRuntimeException());
            }
        });
    }

    synchronized void reply(Object response) {
        // Replies after close are dropped without error here, whereas gRPC's server observer
        // throws on onNext once the stream has completed.
        if (!closed) {
            sink.message(method.responseMarshaller.stream(response));
        }
    }

    synchronized void close(GrpcStatus status) {
        // A second close is ignored here, whereas gRPC's ServerCallImpl rejects it as already
        // closed.
        if (!closed) {
            closed = true;
            sink.close(status.code.ordinal(), status.description);
        }
    }
}
