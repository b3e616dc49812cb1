// Stand-in for the Phenotype flags library: the experiment tokens of a loaded snapshot.
package unnamed;

import java.util.Arrays;

public final class ExperimentTokens {
  public static final byte[][] emptyArrays = new byte[0][];

  private final String logSourceName;
  private final byte[] directToken;

  public ExperimentTokens(String logSourceName, byte[] directToken, byte[][] gaiaTokens, byte[][] pseudonymousTokens,
      byte[][] alwaysTokens, byte[][] otherTokens, int[] weakExperimentIds, byte[][] additionalTokens,
      Object reserved1, Object reserved2) {
    this.logSourceName = logSourceName;
    this.directToken = directToken;
  }

  @Override
  public boolean equals(Object o) {
    // Compares only two fields, unlike the real class, which also compares every token array.
    return o instanceof ExperimentTokens && ((ExperimentTokens) o).logSourceName.equals(logSourceName)
        && Arrays.equals(((ExperimentTokens) o).directToken, directToken);
  }

  @Override
  public int hashCode() {
    return logSourceName.hashCode() * 31 + Arrays.hashCode(directToken);
  }
}
