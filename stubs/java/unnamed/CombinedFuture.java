// Stand-in for Guava's allAsList future: the list of all results, or the first failure.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class CombinedFuture extends bxc {
    public CombinedFuture(List futures) {
        final ListenableFuture[] inputs = (ListenableFuture[]) futures.toArray(new ListenableFuture[0]);
        final Object[] values = new Object[inputs.length];
        final int[] left = {inputs.length};
        if (inputs.length == 0) {
            set(Collections.unmodifiableList(Arrays.asList(values)));
            return;
        }
        for (int i = 0; i < inputs.length; i++) {
            final int index = i;
            final ListenableFuture input = inputs[i];
            input.addListener(() -> {
                try {
                    values[index] = Futures.getDone(input);
                } catch (ExecutionException e) {
                    setException(e.getCause());
                    return;
                } catch (Throwable t) {
                    if (input.isCancelled()) {
                        cancel(false);
                    } else {
                        setException(t);
                    }
                    return;
                }
                boolean last;
                synchronized (left) {
                    last = --left[0] == 0;
                }
                if (last) {
                    set(Collections.unmodifiableList(Arrays.asList(values)));
                }
            }, FutureTransforms.DIRECT);
        }
        addListener(() -> {
            if (isCancelled()) {
                for (ListenableFuture input : inputs) {
                    input.cancel(false);
                }
            }
        }, FutureTransforms.DIRECT);
    }
}
