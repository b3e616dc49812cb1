/*
 * Maps three connection states to wire numbers 0 to 2, and keeps UNRECOGNIZED at -1 for values
 * outside that range.
 */
package unnamed;

public enum ConnectionStatus implements EnumLite {
  CONNECTION_UNKNOWN(0),
  CONNECTION_LISTENING(1),
  CONNECTION_LISTENING_AND_INTERNET(2),
  UNRECOGNIZED(-1),
  ;

  @java.lang.Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static ConnectionStatus forNumber(int value) {
    switch (value) {
      case 0: return CONNECTION_UNKNOWN;
      case 1: return CONNECTION_LISTENING;
      case 2: return CONNECTION_LISTENING_AND_INTERNET;
      // Unknown numbers such as 3 or -1 give null, never UNRECOGNIZED.
      default: return null;
    }
  }

  @java.lang.Override
  public final String toString() {
    // Calls getNumber, so toString on UNRECOGNIZED throws too; forNumber(2).toString() gives "2".
    return Integer.toString(getNumber());
  }

  private final int value;

  private ConnectionStatus(int value) {
    this.value = value;
  }
}
