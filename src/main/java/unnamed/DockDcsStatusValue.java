/*
 * Value holder for one Duration, age, rejected when null; equality and hash depend only on age.
 * The no-argument constructor leaves age null.
 */
package unnamed;

import java.time.Duration;

final class DockDcsStatusValue {
    public Duration age;

    public DockDcsStatusValue(Duration age) {
        if (age == null) {
            throw new NullPointerException("Null age");
        }
        this.age = age;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof DockDcsStatusValue) {
            DockDcsStatusValue other = (DockDcsStatusValue) obj;

            return this.age.equals(other.age);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 mixes the constant into age's own hash; equal ages give equal hashes.
        return this.age.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "DockDcsStatusValue{age=" + this.age.toString() + "}";
    }

    public DockDcsStatusValue() {}
}
