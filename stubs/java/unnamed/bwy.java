// Stand-in for Guava's FutureCallback; a/b and onFailure/onSuccess are the two spellings of one callback.
package unnamed;

public interface bwy {

    default void onFailure(Throwable t) {
        onFailure(t);
    }

    default void onSuccess(Object result) {
        onSuccess(result);
    }
}
