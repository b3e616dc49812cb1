// Stand-in for the gRPC binder runtime: BinderServer; its host binder carries calls as Binder transactions.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uses its own small protocol: a client call binder opens a call with START, and replies and the
 * close go back one-way, unlike gRPC's BinderServer, which runs its full binder transport
 * protocol.
 */
public final class BinderServer {
    /** Client to server; each carries the client's call binder first. */
    static final int START = IBinder.FIRST_CALL_TRANSACTION;
    static final int MESSAGE = START + 1;
    static final int HALF_CLOSE = START + 2;
    static final int CANCEL = START + 3;
    /** Server to client, on the client's call binder. */
    static final int REPLY = START + 10;
    static final int CLOSE = START + 11;

    public final IBinder hostBinder = new HostBinder();
    private final ServerSecurityPolicy securityPolicy;
    private final Map<IBinder, ServerImpl.Stream> calls = new ConcurrentHashMap<>();
    private volatile ServerListenerImpl listener;

    /**
     * Only the security policy is kept. The address, executor pool, tracer factories and inbound
     * parcelable policy are ignored, though gRPC's server uses them.
     */
    public BinderServer(AndroidComponentAddress address, FixedObjectPool executorPool, List tracerFactories,
            ServerSecurityPolicy securityPolicy, InboundParcelablePolicy inboundPolicy) {
        this.securityPolicy = securityPolicy;
    }

    public void start(ServerListenerImpl listener) throws IOException {
        if (this.listener != null) {
            throw new IOException("Already started");
        }
        this.listener = listener;
    }

    static void writeHeaders(Parcel p, Metadata headers) {
        p.writeInt(headers.entries.size());
        for (String s : headers.entries) {
            p.writeString(s);
        }
    }

    static Metadata readHeaders(Parcel p) {
        Metadata headers = new Metadata();
        for (int i = p.readInt(); i > 0; i--) {
            headers.entries.add(p.readString());
        }
        return headers;
    }

    private final class HostBinder extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < START || code > CANCEL) {
                return super.onTransact(code, data, reply, flags);
            }
            IBinder client = data.readStrongBinder();
            if (code == START) {
                String method = data.readString();
                Metadata headers = readHeaders(data);
                ClientSink sink = new ClientSink(client);
                String service = MethodDescriptor.serviceName(method);
                if (listener == null) {
                    sink.close(StatusCode.UNAVAILABLE.ordinal(), "Server not started");
                } else if (!securityPolicy.checkAuthorizationForService(Binder.getCallingUid(), service)) {
                    sink.close(StatusCode.PERMISSION_DENIED.ordinal(), "Caller not allowed for " + service);
                } else {
                    ServerImpl.Stream call = listener.server.startCall(method, headers, sink);
                    if (call != null && !sink.closed) {
                        calls.put(client, call);
                    }
                }
                return true;
            }
            ServerImpl.Stream call = code == CANCEL ? calls.remove(client) : calls.get(client);
            if (call != null) {
                if (code == MESSAGE) {
                    call.message(data.createByteArray());
                } else if (code == HALF_CLOSE) {
                    call.halfClose();
                } else {
                    call.cancel();
                }
            }
            return true;
        }
    }

    /** Sends replies and the close to the client's call binder. */
    private final class ClientSink implements ServerImpl.Sink {
        private final IBinder client;
        volatile boolean closed;

        ClientSink(IBinder client) {
            this.client = client;
        }

        @Override
        public void message(byte[] bytes) {
            Parcel p = Parcel.obtain();
            p.writeByteArray(bytes);
            send(REPLY, p);
        }

        @Override
        public void close(int code, String description) {
            closed = true;
            calls.remove(client);
            Parcel p = Parcel.obtain();
            p.writeInt(code);
            p.writeString(description);
            send(CLOSE, p);
        }

        private void send(int code, Parcel p) {
            try {
                client.transact(code, p, null, IBinder.FLAG_ONEWAY);
            } catch (RemoteException e) {
                ServerImpl.Stream call = calls.remove(client);
                if (call != null) {
                    call.cancel();
                }
            } finally {
                p.recycle();
            }
        }
    }
}
