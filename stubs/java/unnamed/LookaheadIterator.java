// Stand-in for Guava's Iterators.peekingIterator implementation.
package unnamed;

import java.util.Iterator;

/**
 * remove() throws here, whereas Guava's delegates it when nothing is peeked.
 */
public final class LookaheadIterator implements Iterator {
    public final Iterator iterator;
    public boolean hasPeeked;
    public Object peeked;

    public LookaheadIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return hasPeeked || iterator.hasNext();
    }

    @Override
    public Object next() {
        if (!hasPeeked) {
            return iterator.next();
        }
        Object result = peeked;
        hasPeeked = false;
        peeked = null;
        return result;
    }
}
