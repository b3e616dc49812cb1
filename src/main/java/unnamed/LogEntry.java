/*
 * A log record holding a timestamp, class, method, message, tag and optional error. It has
 * value-based equals and hashCode over all six fields and a labelled toString.
 */
package unnamed;

import java.time.Instant;
import java.util.Objects;
import java.util.Optional;

public final class LogEntry {
    private Instant timestamp;
    private String className;
    private String methodName;
    private String message;
    private String tag;
    private Optional error;

    /**
     * Checks timestamp, className, message and tag in that order and throws NullPointerException
     * naming the first null one; methodName and error are stored without a check.
     */
    public LogEntry(Instant timestamp, String className, String methodName, String message,
                    String tag, Optional error) {
        if (timestamp == null) {
            throw new NullPointerException("Null timestamp");
        } else {
            this.timestamp = timestamp;
            if (className == null) {
                throw new NullPointerException("Null className");
            } else {
                this.className = className;
                this.methodName = methodName;
                if (message == null) {
                    throw new NullPointerException("Null message");
                } else {
                    this.message = message;
                    if (tag == null) {
                        throw new NullPointerException("Null tag");
                    } else {
                        this.tag = tag;
                        this.error = error;
                    }
                }
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            // Compares all six fields; only methodName goes through Objects.equals, so two entries
            // with a null methodName can still be equal.
            if (object instanceof LogEntry) {
                LogEntry other = (LogEntry) object;
                if (this.timestamp.equals(other.timestamp)
                        && this.className.equals(other.className)
                        && Objects.equals(this.methodName, other.methodName)
                        && this.message.equals(other.message)
                        && this.tag.equals(other.tag)
                        && this.error.equals(other.error)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs the next field's hash, in field order. The
        // first XOR is therefore applied to 1000003, and a null methodName contributes
        // Objects.hashCode's 0.
        int h = 1;
        h = h * 1000003;
        h ^= this.timestamp.hashCode();
        h = h * 1000003;
        h ^= this.className.hashCode();
        h = h * 1000003;
        h ^= Objects.hashCode(this.methodName);
        h = h * 1000003;
        h ^= this.message.hashCode();
        h = h * 1000003;
        h ^= this.tag.hashCode();
        h = h * 1000003;
        h ^= this.error.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // The output has the form SimpleLogRecord{timestamp=..., ..., error=...}, with fields in
        // declaration order.
        return "SimpleLogRecord{timestamp=" + this.timestamp.toString() + ", className=" +
                this.className + ", methodName=" + this.methodName + ", message=" + this.message +
                ", tag=" + this.tag + ", error=" + this.error.toString() + "}";
    }

    public LogEntry() {}
}
