// Stand-in for Guava's FutureCallback; a/b and onFailure/onSuccess are the two spellings of one callback.
package unnamed;

public interface bwy {
    default void a(Throwable t) {
        onFailure(t);
    }

    default void b(Object result) {
        onSuccess(result);
    }

    default void onFailure(Throwable t) {
        a(t);
    }

    default void onSuccess(Object result) {
        b(result);
    }
}
