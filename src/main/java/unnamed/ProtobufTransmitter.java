/*
 * Holds a transmitter's shared state: a queue, a lock object, a closed flag, a count of in-flight
 * items and an outgoing bridge built around this instance.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProtobufTransmitter {

    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/ProtobufTransmitter");

    public final Deque queue =
        new ArrayDeque();
    public final Object lock = new Object();
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public int inFlight = 0;
    public final RecyclerAdapterBridge outgoing = new RecyclerAdapterBridge(this);
}
