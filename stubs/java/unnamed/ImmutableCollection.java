// Stand-in for Guava's ImmutableCollection: an array-backed collection that refuses changes.
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection {
    final Object[] elements;

    ImmutableCollection(Object[] elements) {
        for (Object e : elements) {
            if (e == null) {
                throw new NullPointerException("null element");
            }
        }
        this.elements = elements;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(elements).iterator();
    }

    @Override
    public int size() {
        return elements.length;
    }
}
