/*
 * Protobuf-style enum mapping wire numbers 0 to 3 to docking states, with UNRECOGNIZED for numbers
 * it does not know.
 */
package unnamed;

/**
 * Describes whether a dock is docked or undocked, and the state of the connection
 * to that endpoint.
 */
public enum DockingState implements EnumLite {
  CONNECTION_STATE_UNSPECIFIED(0),
  UNDOCKED(1),
  DOCKED_INITIALIZING(2),
  DOCKED_READY(3),
  UNRECOGNIZED(-1),
  ;

  private final int number;

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      // toString calls getNumber too, so printing UNRECOGNIZED throws this exception as well.
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return number;
  }

  @Override
  public final String toString() {
    return Integer.toString(getNumber());
  }

  private DockingState(int number) {
    this.number = number;
  }

  public static DockingState forNumber(int value) {
    switch (value) {
      case 0: return CONNECTION_STATE_UNSPECIFIED;
      case 1: return UNDOCKED;
      case 2: return DOCKED_INITIALIZING;
      case 3: return DOCKED_READY;
      // Unknown numbers, -1 included, yield null rather than UNRECOGNIZED; callers must map null
      // themselves.
      default: return null;
    }
  }
}
