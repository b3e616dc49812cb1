/*
 * Builds statsd events with StatsEvent.Builder and writes them through StatsLog: a single-int atom
 * under a given id, or the dock-broadcast atom with two ints and two longs.
 */
package unnamed;

import android.util.StatsEvent;
import android.util.StatsLog;

/** Writes the app's statsd atoms: one int value, the dock error code, or the dock broadcast. */
public class OtaErrorReporter {
    static final int DOCK_ERROR_ATOM = 210012;
    static final int DOCK_BROADCAST_ATOM = 210010;

    public static void writeDockError(int code) {
        writeAtom(DOCK_ERROR_ATOM, code);
    }

    /**
     * A new builder for each call; the atom id is set before the single int value.
     */
    public static void writeAtom(int atomId, int value) {
        StatsEvent.Builder builder = StatsEvent.newBuilder();
        builder.setAtomId(atomId);
        builder.writeInt(value);
        builder.usePooledBuffer();
        StatsLog.write(builder.build());
    }

    public static void writeDockBroadcast(int kind, int dockType, long latencyMillis, long sinceLastMetric) {
        StatsEvent.Builder builder = StatsEvent.newBuilder();
        builder.setAtomId(DOCK_BROADCAST_ATOM);
        // Write order fixes the atom's field positions: kind, dockType, latencyMillis, then
        // sinceLastMetric.
        builder.writeInt(kind);
        builder.writeInt(dockType);
        builder.writeLong(latencyMillis);
        builder.writeLong(sinceLastMetric);
        builder.usePooledBuffer();
        StatsLog.write(builder.build());
    }
}
