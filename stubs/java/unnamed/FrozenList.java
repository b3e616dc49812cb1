// Stand-in for Guava's ImmutableList (also FixedList, ReadOnlyList, bmb, ArrayFrozenList, bok: one
// chain of names over the one list class bok).
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

public abstract class FrozenList extends AbstractList implements RandomAccess {
    final Object[] elements;
    public final int size;

    FrozenList(Object[] elements) {
        for (Object e : elements) {
            if (e == null) {
                throw new NullPointerException("null element");
            }
        }
        this.elements = elements;
        this.size = elements.length;
    }

    public static FixedListBuilder builder() {
        return new FixedListBuilder();
    }

    public static FrozenListBuilder builderWithExpectedSize(int expectedSize) {
        return new FrozenListBuilder(expectedSize);
    }

    public static bok copyOf(Collection elements) {
        if (elements instanceof bok) {
            return (bok) elements;
        }
        return new bok(elements.toArray());
    }

    public static bok of(Object first, Object second) {
        return new bok(new Object[] {first, second});
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }
}
