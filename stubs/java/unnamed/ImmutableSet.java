// Stand-in for Guava's ImmutableSet (also FrozenSet, FixedCollection): keeps the first-seen order.
package unnamed;

import com.google.common.base.Preconditions;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    ImmutableSet(Object[] elements) {
        super(new LinkedHashSet<>(java.util.Arrays.asList(elements)).toArray());
    }

    public static FixedCollection of(Object element) {
        return new FixedCollection(new Object[] {element});
    }

    public static FixedCollection of(Object... elements) {
        return new FixedCollection(elements);
    }

    public static FixedCollection copyOf(Collection elements) {
        if (elements instanceof FixedCollection) {
            return (FixedCollection) elements;
        }
        return new FixedCollection(elements.toArray());
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean contains(Object o) {
        for (Object e : elements) {
            if (e.equals(o)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Set)) {
            return false;
        }
        Set other = (Set) o;
        return other.size() == size() && containsAll(other);
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Object e : elements) {
            h += e.hashCode();
        }
        return h;
    }

    /** ImmutableSet.Builder. */
    public static class Builder {
        private final List<Object> items = new ArrayList<>();

        public Builder add(Object element) {
            items.add(Preconditions.checkNotNull(element));
            return this;
        }

        public Builder addAll(Iterable elements) {
            for (Object e : elements) {
                add(e);
            }
            return this;
        }

        public FixedCollection build() {
            return new FixedCollection(items.toArray());
        }
    }
}
