/*
 * Copies each entry of a map into an HttpHeaders object; downloadDcsConfigs passes it to forEach
 * over the identity's auth headers.
 */
package unnamed;


import java.util.function.BiConsumer;

/**
 * Adds each map entry to the wrapped HttpHeaders.
 */
public final class HeaderConsumer implements BiConsumer {
    public final HttpHeaders headers;

    public HeaderConsumer(HttpHeaders headerBuilder) {
        headers = headerBuilder;
    }

    @Override
    public final void accept(Object name, Object value) {
        // Both the name and the value must be Strings, or the casts throw ClassCastException.
        headers.set((String) name, (String) value);
    }

    public final BiConsumer andThen(BiConsumer consumer) {
        return BiConsumer.super.andThen(consumer);
    }
}
