/*
 * Reads strings from a fixed, app-private SharedPreferences file, holding an instance lock around
 * each read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedPrefsStore {
    /**
     * Static and separate from the per-instance lock, so holding one does not block the other.
     */
    public static final Lock LOCK = new ReentrantLock();
    public static SharedPrefsStore instance;
    private final SharedPreferences prefs;
    private final Lock lock = new ReentrantLock();

    public SharedPrefsStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public final String getString(String key) {
        String result;
        lock.lock();
        try {
            // Returns null when the key is missing.
            result = prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
        return result;
    }
}
