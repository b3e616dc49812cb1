/*
 * Enum of dock authenticity states with fixed wire numbers 0 to 2, and UNRECOGNIZED for any other
 * value.
 */
package unnamed;

/** Indicates whether the current dock is authentic or not. */
public enum DockStatus implements EnumLite {
  DOCK_UNKNOWN(0),
  DOCK_AUTHENTIC(1),
  DOCK_INAUTHENTIC(2),
  UNRECOGNIZED(-1),
  ;

  private final int number;

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return number;
  }

  private DockStatus(int number) {
    this.number = number;
  }

  @Override
  public final String toString() {
    // Goes through getNumber, so printing UNRECOGNIZED also throws.
    return Integer.toString(getNumber());
  }
}
