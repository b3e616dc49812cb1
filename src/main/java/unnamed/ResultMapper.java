/*
 * A single Function class whose behaviour is chosen by an int kind; the five shared instances
 * cover kinds 0 to 4. Kind 0 maps a Void to null and kind 3 maps a DiscardableValue to null. Kind
 * 1 ANDs a list of Booleans, kind 2 logs an IOException, and kind 4 wraps a collection read-only.
 * Any other kind wraps a Map.Entry in a ReadOnlyEntry.
 */
package unnamed;

import android.util.Log;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import com.google.common.base.Function;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

public final class ResultMapper implements Function {
    private final int kind;
    public static final ResultMapper UNMODIFIABLE_COPY = new ResultMapper(4);
    public static final ResultMapper DISCARD = new ResultMapper(3);
    public static final ResultMapper LOG_FAILURE = new ResultMapper(2);
    public static final ResultMapper ALL_TRUE = new ResultMapper(1);
    public static final ResultMapper VOID_NULL = new ResultMapper(0);

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                Void ignored = (Void) value;
                GoogleLogger logger3 = DockManagerAndroidService.LOG;
                return null;
            case 1:
                Iterable results = (List) value;
                Iterator iterator = results.iterator();
                while (iterator.hasNext()) {
                    // Stops at the first false; an empty list gives true, and a null element fails
                    // on unboxing.
                    if (!((Boolean) iterator.next())) {
                        return false;
                    }
                }
                return true;
            case 2:
                IOException error = (IOException) value;
                // Returns the int from Log.w, boxed, not the error.
                return Log.w("AccountRemovedRecv", "Failed to remove account snapshot: ", error);
            case 3:
                DiscardableValue discarded = (DiscardableValue) value;
                return null;
            case 4:
                Collection collection = (Collection) value;
                // SortedSet is tested before Set because every SortedSet is a Set. A TreeSet gets
                // unmodifiableSortedSet, a HashSet gets unmodifiableSet, an ArrayList gets
                // unmodifiableList, and an ArrayDeque gets the generic wrapper.
                return collection instanceof SortedSet ? Collections.unmodifiableSortedSet((SortedSet) collection) : collection instanceof Set ? Collections.unmodifiableSet((Set) collection) : collection instanceof List ? Collections.unmodifiableList((List) collection) : Collections.unmodifiableCollection(collection);
            case 5:
                Map.Entry entry = (Map.Entry) value;
                entry.getClass();
                return new ReadOnlyEntry(entry);
            default:
                Map.Entry entry2 = (Map.Entry) value;
                entry2.getClass();
                return new ReadOnlyEntry(entry2);
        }
    }
}
