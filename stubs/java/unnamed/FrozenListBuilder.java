// Stand-in for Guava's ImmutableList.Builder (also FixedListBuilder, RangeSetBuilder).
package unnamed;

import com.google.common.base.Preconditions;
import java.util.ArrayList;
import java.util.List;

public class FrozenListBuilder {
    private final List<Object> items;

    FrozenListBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public FrozenListBuilder add(Object element) {
        items.add(Preconditions.checkNotNull(element));
        return this;
    }

    public bok build() {
        return new bok(items.toArray());
    }
}
