/*
 * Value class for one history entry of LogRewindManager: a timestamp, a tag and a message,
 * compared and hashed by all three.
 */
package unnamed;

import java.time.Instant;

final class LogRecord {
  public Instant timestamp;
  public String tag;
  public String message;

  public LogRecord(Instant timestamp, String tag, String message) {
    // Rejecting nulls here lets equals, hashCode and toString dereference every field without
    // checks; the no-arg constructor skips these checks.
    if (timestamp == null) {
      throw new NullPointerException("Null timestamp");
    } else {
      this.timestamp = timestamp;
      if (tag == null) {
        throw new NullPointerException("Null tag");
      } else {
        this.tag = tag;
        if (message == null) {
          throw new NullPointerException("Null message");
        } else {
          this.message = message;
        }
      }
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof LogRecord) {
      LogRecord other = (LogRecord) o;
      if (this.timestamp.equals(other.timestamp)) {
        if (this.tag.equals(other.tag)) {
          return this.message.equals(other.message);
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the fields in order as ((hash(timestamp) ^ 1000003) * 1000003 ^ hash(tag)) * 1000003 ^
    // hash(message), so two records with tag and message swapped usually hash differently.
    return ((this.timestamp.hashCode() ^ 1_000_003) * 1_000_003 ^ this.tag.hashCode()) * 1_000_003 ^ this.message.hashCode();
  }

  @Override
  public final String toString() {
    return "LogRecord{timestamp=" + this.timestamp.toString() + ", tag=" + this.tag + ", message=" + this.message + "}";
  }

  public LogRecord() {}
}
