// Stand-in for Guava's ImmutableList.toImmutableList collector.
package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.stream.Collector;

public final class ReadOnlyListCollectors {
    public static final Collector TO_LIST =
            Collector.of(ArrayList::new, ArrayList::add, (a, b) -> { a.addAll(b); return a; }, ImmutableList::copyOf);
}
