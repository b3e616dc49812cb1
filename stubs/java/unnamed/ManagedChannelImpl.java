// Stand-in for the gRPC runtime: ManagedChannelImpl over an in-process or binder transport.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ManagedChannelImpl extends ManagedChannel {
    /** Starts the server side of calls. */
    public interface Transport {
        ServerImpl.Stream start(String method, Metadata headers, ServerImpl.Sink sink);

        default void shutdown() {
        }
    }

    public static final class ChannelLogger {
        private final String authority;

        ChannelLogger(String authority) {
            this.authority = authority;
        }

        public void log(int level, String message, Object... args) {
            Logger.getLogger(ManagedChannelImpl.class.getName()).log(level >= 2 ? Level.FINE : Level.INFO,
                    "[" + authority + "] " + (args.length == 0 ? message : MessageFormat.format(message, args)));
        }
    }

    public static final class StateTracker {
        public volatile ConnectivityState state = ConnectivityState.IDLE;

        public void setState(ConnectivityState state) {
            this.state = state;
        }
    }

    private static final ScheduledExecutorService DEADLINES = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "grpc-deadlines");
        t.setDaemon(true);
        return t;
    });

    private final String authority;
    private final Transport transport;
    private final Set<ClientCallImpl> calls = ConcurrentHashMap.newKeySet();
    private final CountDownLatch terminated = new CountDownLatch(1);
    private volatile boolean shutdown;
    public final ChannelLogger channelLogger;
    public final UncommittedRetriableStreamsRegistry retryRegistry = new UncommittedRetriableStreamsRegistry(this);
    /**
     * Runs each task at once under a lock, so a task that calls execute again runs the new task
     * nested inside it; gRPC's SynchronizationContext queues such a task and runs it after the
     * current one.
     */
    public final Executor syncContext = new Executor() {
        @Override
        public synchronized void execute(Runnable r) {
            r.run();
        }
    };
    public final LbHelperImpl activeOwner = new LbHelperImpl(this);
    public final StateTracker stateTracker = new StateTracker();
    public volatile SubchannelPicker picker;

    public ManagedChannelImpl(String authority, Transport transport) {
        this.authority = authority;
        this.transport = transport;
        this.channelLogger = new ChannelLogger(authority);
    }

    /** A channel to the in-process server that is registered under target. */
    public static ManagedChannelOrphanWrapper forTarget(final String target) {
        return new ManagedChannelOrphanWrapper(new ManagedChannelImpl(target, (method, headers, sink) -> {
            ServerImpl server = ServerImpl.lookupInProcess(target);
            if (server == null) {
                sink.close(StatusCode.UNAVAILABLE.ordinal(), "No server registered for " + target);
                return null;
            }
            return server.startCall(method, headers, sink);
        }));
    }

    /** A channel to the bound service at address, carried by Binder transactions. */
    public static ManagedChannelOrphanWrapper forBinder(Context context, AndroidComponentAddress address) {
        return new ManagedChannelOrphanWrapper(new ManagedChannelImpl(address.toString(), new BinderTransport(context, address)));
    }

    /**
     * Only stored: newCall here hands calls straight to the transport, whereas gRPC routes each
     * call through the current picker.
     */
    public void updatePicker(SubchannelPicker picker) {
        this.picker = picker;
    }

    @Override
    public ClientCall newCall(MethodDescriptor method, CallOptions options) {
        return new ClientCallImpl(method, options);
    }

    @Override
    public String authority() {
        return authority;
    }

    @Override
    public ManagedChannel shutdown() {
        shutdown = true;
        stateTracker.setState(ConnectivityState.SHUTDOWN);
        maybeTerminate();
        return this;
    }

    @Override
    public ManagedChannel shutdownNow() {
        shutdown();
        // Each call ends with CANCELLED here, while gRPC ends calls cut off by shutdownNow with
        // UNAVAILABLE.
        cancelAll("Channel shutdownNow invoked");
        return this;
    }

    void cancelAll(String reason) {
        for (ClientCallImpl call : calls) {
            call.cancel(reason, null);
        }
    }

    private void maybeTerminate() {
        if (shutdown && calls.isEmpty() && terminated.getCount() > 0) {
            transport.shutdown();
            terminated.countDown();
        }
    }

    @Override
    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return terminated.await(timeout, unit);
    }

    private final class ClientCallImpl extends ClientCall implements ServerImpl.Sink {
        private final MethodDescriptor method;
        private final CallOptions options;
        private ClientCallListener listener;
        private ServerImpl.Stream stream;
        private ScheduledFuture<?> deadlineTimer;
        private boolean closed;

        ClientCallImpl(MethodDescriptor method, CallOptions options) {
            this.method = method;
            this.options = options;
        }

        @Override
        public void start(ClientCallListener listener, Metadata headers) {
            synchronized (this) {
                if (this.listener != null) {
                    throw new IllegalStateException("Already started");
                }
                this.listener = listener;
            }
            if (shutdown) {
                close(new GrpcStatus(StatusCode.UNAVAILABLE, "Channel shutdown invoked", null));
                return;
            }
            Deadline deadline = options.deadline;
            if (deadline != null && deadline.isExpired()) {
                close(new GrpcStatus(StatusCode.DEADLINE_EXCEEDED, "Deadline exceeded before the call started", null));
                return;
            }
            calls.add(this);
            if (deadline != null) {
                deadlineTimer = DEADLINES.schedule(
                        () -> cancelWith(new GrpcStatus(StatusCode.DEADLINE_EXCEEDED, "Deadline exceeded", null)),
                        deadline.timeRemaining(TimeUnit.NANOSECONDS), TimeUnit.NANOSECONDS);
            }
            ServerImpl.Stream s = transport.start(method.fullName, headers, this);
            synchronized (this) {
                stream = s;
            }
            // onReady fires as soon as the call starts here, before the server has done anything;
            // gRPC signals it once the stream can take messages.
            listener.onReady();
        }

        @Override
        public void request(int numMessages) {
            // In process every reply is delivered as it arrives.
        }

        @Override
        public void cancel(String message, Throwable cause) {
            cancelWith(new GrpcStatus(StatusCode.CANCELLED, message, cause));
        }

        private void cancelWith(GrpcStatus status) {
            ServerImpl.Stream s;
            synchronized (this) {
                if (closed || listener == null) {
                    return;
                }
                s = stream;
            }
            if (s != null) {
                s.cancel();
            }
            close(status);
        }

        /**
         * Half-closing before start or after cancel is ignored here; gRPC throws
         * IllegalStateException in those cases.
         */
        @Override
        public void halfClose() {
            ServerImpl.Stream s = stream;
            if (s != null && !closed) {
                s.halfClose();
            }
        }

        /**
         * Sending before start or after cancel is likewise ignored, where gRPC throws
         * IllegalStateException; a message sent after half-close still goes out here, which gRPC
         * also refuses.
         */
        @Override
        public void sendMessage(Object message) {
            ServerImpl.Stream s = stream;
            if (s == null || closed) {
                return;
            }
            s.message(method.requestMarshaller.stream(message));
        }

        @Override
        public void message(byte[] bytes) {
            if (closed) {
                return;
            }
            Object reply;
            try {
                reply = method.responseMarshaller.parse(bytes);
            } catch (RuntimeException e) {
                cancelWith(GrpcStatus.fromThrowable(e));
                return;
            }
            listener.onMessage(reply);
        }

        @Override
        public void close(int code, String description) {
            close(GrpcStatus.of(code, description));
        }

        private void close(GrpcStatus status) {
            synchronized (this) {
                if (closed) {
                    return;
                }
                closed = true;
            }
            if (deadlineTimer != null) {
                deadlineTimer.cancel(false);
            }
            calls.remove(this);
            listener.onClose(status, new Metadata());
            maybeTerminate();
        }
    }

    /** Binds the service and sends each call's steps to its binder; replies come back on a binder of the call's own. */
    static final class BinderTransport implements Transport, ServiceConnection {
        private final Context context;
        private final AndroidComponentAddress address;
        private final List<Runnable> pending = new ArrayList<>();
        private IBinder remote;
        private boolean binding;

        BinderTransport(Context context, AndroidComponentAddress address) {
            this.context = context;
            this.address = address;
        }

        @Override
        public ServerImpl.Stream start(String method, Metadata headers, ServerImpl.Sink sink) {
            final Binder callBinder = new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                    if (code == BinderServer.REPLY) {
                        sink.message(data.createByteArray());
                    } else if (code == BinderServer.CLOSE) {
                        int status = data.readInt();
                        sink.close(status, data.readString());
                    } else {
                        return super.onTransact(code, data, reply, flags);
                    }
                    return true;
                }
            };
            ServerImpl.Stream stream = new ServerImpl.Stream() {
                @Override
                public void message(byte[] bytes) {
                    send(BinderServer.MESSAGE, callBinder, sink, p -> p.writeByteArray(bytes));
                }

                @Override
                public void halfClose() {
                    send(BinderServer.HALF_CLOSE, callBinder, sink, p -> { });
                }

                @Override
                public void cancel() {
                    send(BinderServer.CANCEL, callBinder, sink, p -> { });
                }
            };
            send(BinderServer.START, callBinder, sink, p -> {
                p.writeString(method);
                BinderServer.writeHeaders(p, headers);
            });
            return stream;
        }

        private void send(int code, IBinder callBinder, ServerImpl.Sink sink, java.util.function.Consumer<Parcel> body) {
            Runnable op = () -> {
                IBinder target;
                synchronized (this) {
                    target = remote;
                }
                if (target == null) {
                    sink.close(StatusCode.UNAVAILABLE.ordinal(), "Service " + address + " is not bound");
                    return;
                }
                Parcel p = Parcel.obtain();
                try {
                    p.writeStrongBinder(callBinder);
                    body.accept(p);
                    target.transact(code, p, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    sink.close(StatusCode.UNAVAILABLE.ordinal(), "Service binder died");
                } finally {
                    p.recycle();
                }
            };
            synchronized (this) {
                if (remote == null) {
                    pending.add(op);
                    if (!binding) {
                        binding = true;
                        if (!context.bindService(address.asBindIntent(), this, Context.BIND_AUTO_CREATE)) {
                            binding = false;
                            flush();
                        }
                    }
                    return;
                }
            }
            op.run();
        }

        private void flush() {
            List<Runnable> ops;
            synchronized (this) {
                ops = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable op : ops) {
                op.run();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (this) {
                remote = service;
                binding = service != null;
            }
            flush();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (this) {
                remote = null;
            }
        }

        @Override
        public synchronized void shutdown() {
            if (binding) {
                binding = false;
                remote = null;
                context.unbindService(this);
            }
        }
    }
}
