package unnamed;

import com.google.common.util.concurrent.Futures;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Method descriptors of the cloud trait service, built by their callers on first use (also LycraServiceClient). */
public class GrpcSupport {
    public static volatile MethodDescriptor openStreamingChannelMethod;
    public static volatile MethodDescriptor getMethod;

    /** The value of a future that is already done. */
    public static Object getDone(Future future) throws ExecutionException {
        return Futures.getDone(future);
    }

    /** The wire number of an id type given as its unboxed constant (2 + number, as bzq.b gives it; 6 = HGS = 4). */
    public static int resourceTypeValue(int constant) {
        return constant - 2;
    }
}
