/*
 * Owns the background reader for incoming responses: the constructor starts a handler thread and
 * posts a ReceiverRunnable that reads from the piped input. Open streams are kept by stream id,
 * and a dispatcher handles ids not yet known. Every method that changes them is synchronized on
 * this receiver, which the reader also locks when reading them.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProtobufReceiver {

    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver");

    public ProtobufReceiver(PipedInputStream input, HandlerThread thread) {
        logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver", "<init>", 34, "ProtobufReceiver.java").log(
            "Starting receiver thread.");
        this.input = input;
        // The thread is started before getLooper, which returns null for a thread that has not
        // been started; the read task then runs on that thread.
        thread.start();
        handler = new Handler(thread.getLooper());
        readTask = new ReceiverRunnable(this, input);
        handler.post(readTask);
    }

    final synchronized void addStream(MessageStream stream) {
        logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver", "addStream", 57, "ProtobufReceiver.java").log(
            "Adding stream: %s", stream.streamId);
        // A stream added with an id already present replaces the earlier one.
        streams.put(stream.streamId, stream);
    }

    final synchronized void removeStream(MessageStream stream) {
        logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver", "removeStream", 62, "ProtobufReceiver.java").log(
            "Removing stream: %s", stream.streamId);
        streams.remove(stream.streamId);
    }

    final synchronized void stop() {
        // stopped is set before the input is closed, so the read error that the close causes is
        // not logged by the reader.
        stopped = true;
        try {
            input.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver", "stop", 50, "ProtobufReceiver.java").log(
            "Cleaning up.");
        stopRequested.set(true);
        streams.clear();
        // Removes the read task only if it has not started yet; a running loop ends through
        // stopRequested or through a failed read.
        handler.removeCallbacks(readTask);
    }

    final synchronized void registerHandler(Dispatcher dispatcher) {
        logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver", "registerHandler", 67, "ProtobufReceiver.java").log(
            "Registering handler.");
        // A repeated call is only logged; the new dispatcher still replaces the old one.
        if (this.dispatcher != null) {
            logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver", "registerHandler", 69, "ProtobufReceiver.java").log(
                "Unexpected repeated call to registerHandler.");
        }
        this.dispatcher = dispatcher;
    }

    private final InputStream input;
    public final Map streams = new HashMap();
    public Dispatcher dispatcher;
    private final Handler handler;
    private final Runnable readTask;
    public boolean stopped = false;
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);
}
