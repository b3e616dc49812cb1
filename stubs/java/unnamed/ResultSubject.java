// Stand-in for Guava's SettableFuture (also SettableResult).
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public class ResultSubject extends bxc {
    public static ResultSubject create() {
        return new ResultSubject();
    }

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable t) {
        return super.setException(t);
    }

    @Override
    public boolean setFuture(ListenableFuture future) {
        return super.setFuture(future);
    }
}
