// Stand-in for a shrunk Preconditions holder: checkNotNull that hands the reference back.
package unnamed;

public final class tr {
}
