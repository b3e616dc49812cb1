// Stand-in for the protobuf-lite runtime: ProtobufArrayList, the list behind every repeated field.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Protobuf also rejects addAll at an index, removeAll and retainAll once the list is immutable,
 * but this stub guards only the methods it overrides below.
 */
public final class ProtobufArrayList<E> extends ArrayList<E> implements ProtobufList<E> {
    private boolean modifiable = true;

    public ProtobufArrayList() {}

    public ProtobufArrayList(Collection<? extends E> items) {
        super(items);
    }

    public static <E> ProtobufArrayList<E> emptyList() {
        ProtobufArrayList<E> list = new ProtobufArrayList<>();
        list.makeImmutable();
        return list;
    }

    static <E> ProtobufArrayList<E> modifiable(List<E> list) {
        if (list instanceof ProtobufArrayList && ((ProtobufArrayList<E>) list).modifiable) {
            return (ProtobufArrayList<E>) list;
        }
        return list == null ? new ProtobufArrayList<>() : new ProtobufArrayList<>(list);
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public void makeImmutable() {
        modifiable = false;
    }

    private void check() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean add(E e) {
        check();
        return super.add(e);
    }

    @Override
    public void add(int index, E e) {
        check();
        super.add(index, e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        check();
        return super.addAll(c);
    }

    @Override
    public E set(int index, E e) {
        check();
        return super.set(index, e);
    }

    @Override
    public E remove(int index) {
        check();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object o) {
        check();
        return super.remove(o);
    }

    @Override
    public void clear() {
        check();
        super.clear();
    }
}
