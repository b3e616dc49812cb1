/*
 * Wraps a possibly null message type as an optional value that can key a map, with equality and
 * hashing based only on the wrapped object.
 */
package unnamed;

import java.util.Objects;

/** An optional dock message type (ResponseType and its other names); usable as a map key. */
public final class ResponseTypeResult {
    /**
     * True exactly when the constructor got a non-null type; value and messageType then hold that
     * same object.
     */
    public final boolean present;
    public final Object value;
    public final Object messageType;

    public ResponseTypeResult() {
        this(null);
    }

    public ResponseTypeResult(Object type) {
        this.present = type != null;
        this.value = type;
        this.messageType = type;
    }

    @Override
    public boolean equals(Object other) {
        // Two absent results compare equal, since both hold null.
        return other instanceof ResponseTypeResult && Objects.equals(value, ((ResponseTypeResult) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return present ? String.valueOf(value) : "absent";
    }
}
