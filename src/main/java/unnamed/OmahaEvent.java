/*
 * Value holding an event type and a result code, with equality, hashing and text form built over
 * both; the error code is fixed at zero.
 */
package unnamed;

/** The event information for a single omaha request. */
final class OmahaEvent {

  public OmahaEventType type;

  // 1 means ERROR, any other value SUCCESS
  public int result;

  public OmahaEvent(OmahaEventType type) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    // Events made from a type start with result 2, which the text form shows as SUCCESS.
    result = 2;
  }

  public OmahaEvent() {}

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OmahaEvent) {
      OmahaEvent that = (OmahaEvent) o;
      return type.equals(that.type) && result == that.result;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing, so field order affects
    // the hash.
    h *= 1000003;
    h ^= type.hashCode();
    int result = this.result;
    ErrorLogger.requireNonZero(result);
    h *= 1000003;
    h ^= result;
    // the error code is always 0
    h *= 1000003;
    return h;
  }

  @Override
  public final String toString() {
    String resultName;
    switch (result) {
      case 1:
        resultName = "ERROR";
        break;
      default:
        resultName = "SUCCESS";
        break;
    }
    return "OmahaEvent{type=" + type.toString() + ", result=" + resultName + ", error=0}";
  }
}
