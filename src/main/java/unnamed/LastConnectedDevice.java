/*
 * Value object pairing a build number with the instant a device connected. Equality, hashing and
 * the text form all use both fields. The two-argument constructor and create() reject a null
 * timestamp but accept a null build number.
 */
package unnamed;

import java.time.Instant;
import java.util.Objects;

public final class LastConnectedDevice {
    public String buildNumber;
    public Instant connectedTimestamp;

    public LastConnectedDevice(String buildNumber, Instant connectedTimestamp) {
        this.buildNumber = buildNumber;
        // Only the timestamp is checked; a null buildNumber is handled by Objects.equals and
        // Objects.hashCode below.
        if(connectedTimestamp == null) throw new NullPointerException("Null connectedTimestamp");
        this.connectedTimestamp = connectedTimestamp;
    }

    public static LastConnectedDevice create(String buildNumber, Instant connectedTimestamp) {
        return new LastConnectedDevice(buildNumber, connectedTimestamp);
    }

    @Override
    public String toString() {
        return "LastConnectedDevice{buildNumber=" + this.buildNumber + ", connectedTimestamp=" + this.connectedTimestamp.toString() + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(obj instanceof LastConnectedDevice) {
            LastConnectedDevice other = (LastConnectedDevice)obj;
            return Objects.equals(this.buildNumber, other.buildNumber) && this.connectedTimestamp.equals(other.connectedTimestamp);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two field hashes: the build number hash, 0 when null, is XORed with a constant
        // and multiplied by 1000003, then XORed with the timestamp hash.
        int hash = (Objects.hashCode(this.buildNumber) ^ 0xF4243) * 1000003;
        return hash ^ this.connectedTimestamp.hashCode();
    }

    public LastConnectedDevice() {}
}
