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

public final class ChannelImpl extends GrpcChannel {
    /** Starts the server side of calls. */
    public interface Transport {
        ServerInstance.Stream start(String method, Request headers, ServerInstance.Sink sink);

        default void shutdown() {
        }
    }

    public static final class ChannelLogger {
        private final String authority;

        ChannelLogger(String authority) {
            this.authority = authority;
        }

        public void log(int level, String message, Object... args) {
            Logger.getLogger(ChannelImpl.class.getName()).log(level >= 2 ? Level.FINE : Level.INFO,
                    "[" + authority + "] " + (args.length == 0 ? message : MessageFormat.format(message, args)));
        }
    }

    public static final class StateTracker {
        public volatile ChannelState state = ChannelState.IDLE;

        public void setState(ChannelState state) {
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
    public final RetryRegistry retryRegistry = new RetryRegistry(this);
    public final Executor syncContext = new Executor() {
        @Override
        public synchronized void execute(Runnable r) {
            r.run();
        }
    };
    public final SubchannelOwner activeOwner = new SubchannelOwner(this);
    public final StateTracker stateTracker = new StateTracker();
    public volatile Picker picker;

    public ChannelImpl(String authority, Transport transport) {
        this.authority = authority;
        this.transport = transport;
        this.channelLogger = new ChannelLogger(authority);
    }

    /** A channel to the in-process server that is registered under target. */
    public static ChannelWrapper forTarget(final String target) {
        return new ChannelWrapper(new ChannelImpl(target, (method, headers, sink) -> {
            ServerInstance server = ServerInstance.lookupInProcess(target);
            if (server == null) {
                sink.close(ckf.UNAVAILABLE.ordinal(), "No server registered for " + target);
                return null;
            }
            return server.startCall(method, headers, sink);
        }));
    }

    /** A channel to the bound service at address, carried by Binder transactions. */
    public static ChannelWrapper forBinder(Context context, ComponentAddress address) {
        return new ChannelWrapper(new ChannelImpl(address.toString(), new BinderTransport(context, address)));
    }

    public void updatePicker(Picker picker) {
        this.picker = picker;
    }

    @Override
    public RpcCall newCall(RpcMethod method, Scheduler options) {
        return new ClientCallImpl(method, options);
    }

    @Override
    public String authority() {
        return authority;
    }

    @Override
    public GrpcChannel shutdown() {
        shutdown = true;
        stateTracker.setState(ChannelState.SHUTDOWN);
        maybeTerminate();
        return this;
    }

    @Override
    public GrpcChannel shutdownNow() {
        shutdown();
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

    private final class ClientCallImpl extends RpcCall implements ServerInstance.Sink {
        private final RpcMethod method;
        private final Scheduler options;
        private CallListener listener;
        private ServerInstance.Stream stream;
        private ScheduledFuture<?> deadlineTimer;
        private boolean closed;

        ClientCallImpl(RpcMethod method, Scheduler options) {
            this.method = method;
            this.options = options;
        }

        @Override
        public void start(CallListener listener, Request headers) {
            synchronized (this) {
                if (this.listener != null) {
                    throw new IllegalStateException("Already started");
                }
                this.listener = listener;
            }
            if (shutdown) {
                close(new cki(ckf.UNAVAILABLE, "Channel shutdown invoked", null));
                return;
            }
            CallDeadline deadline = options.deadline;
            if (deadline != null && deadline.isExpired()) {
                close(new cki(ckf.DEADLINE_EXCEEDED, "Deadline exceeded before the call started", null));
                return;
            }
            calls.add(this);
            if (deadline != null) {
                deadlineTimer = DEADLINES.schedule(
                        () -> cancelWith(new cki(ckf.DEADLINE_EXCEEDED, "Deadline exceeded", null)),
                        deadline.timeRemaining(TimeUnit.NANOSECONDS), TimeUnit.NANOSECONDS);
            }
            ServerInstance.Stream s = transport.start(method.fullName, headers, this);
            synchronized (this) {
                stream = s;
            }
            listener.onReady();
        }

        @Override
        public void request(int numMessages) {
            // In process every reply is delivered as it arrives.
        }

        @Override
        public void cancel(String message, Throwable cause) {
            cancelWith(new cki(ckf.CANCELLED, message, cause));
        }

        private void cancelWith(cki status) {
            ServerInstance.Stream s;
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

        @Override
        public void halfClose() {
            ServerInstance.Stream s = stream;
            if (s != null && !closed) {
                s.halfClose();
            }
        }

        @Override
        public void sendMessage(Object message) {
            ServerInstance.Stream s = stream;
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
                cancelWith(cki.fromThrowable(e));
                return;
            }
            listener.onMessage(reply);
        }

        @Override
        public void close(int code, String description) {
            close(cki.of(code, description));
        }

        private void close(cki status) {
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
            listener.onClose(status, new Request());
            maybeTerminate();
        }
    }

    /** Binds the service and sends each call's steps to its binder; replies come back on a binder of the call's own. */
    static final class BinderTransport implements Transport, ServiceConnection {
        private final Context context;
        private final ComponentAddress address;
        private final List<Runnable> pending = new ArrayList<>();
        private IBinder remote;
        private boolean binding;

        BinderTransport(Context context, ComponentAddress address) {
            this.context = context;
            this.address = address;
        }

        @Override
        public ServerInstance.Stream start(String method, Request headers, ServerInstance.Sink sink) {
            final Binder callBinder = new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                    if (code == BinderTransportServer.REPLY) {
                        sink.message(data.createByteArray());
                    } else if (code == BinderTransportServer.CLOSE) {
                        int status = data.readInt();
                        sink.close(status, data.readString());
                    } else {
                        return super.onTransact(code, data, reply, flags);
                    }
                    return true;
                }
            };
            ServerInstance.Stream stream = new ServerInstance.Stream() {
                @Override
                public void message(byte[] bytes) {
                    send(BinderTransportServer.MESSAGE, callBinder, sink, p -> p.writeByteArray(bytes));
                }

                @Override
                public void halfClose() {
                    send(BinderTransportServer.HALF_CLOSE, callBinder, sink, p -> { });
                }

                @Override
                public void cancel() {
                    send(BinderTransportServer.CANCEL, callBinder, sink, p -> { });
                }
            };
            send(BinderTransportServer.START, callBinder, sink, p -> {
                p.writeString(method);
                BinderTransportServer.writeHeaders(p, headers);
            });
            return stream;
        }

        private void send(int code, IBinder callBinder, ServerInstance.Sink sink, java.util.function.Consumer<Parcel> body) {
            Runnable op = () -> {
                IBinder target;
                synchronized (this) {
                    target = remote;
                }
                if (target == null) {
                    sink.close(ckf.UNAVAILABLE.ordinal(), "Service " + address + " is not bound");
                    return;
                }
                Parcel p = Parcel.obtain();
                try {
                    p.writeStrongBinder(callBinder);
                    body.accept(p);
                    target.transact(code, p, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    sink.close(ckf.UNAVAILABLE.ordinal(), "Service binder died");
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
