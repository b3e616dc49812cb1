// Stand-in for Guava's SettableFuture under another name (see ResultSubject).
package unnamed;

public class SettableResult extends ResultSubject {
    public static SettableResult create() {
        return new SettableResult();
    }
}
