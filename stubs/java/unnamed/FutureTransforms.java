// Stand-in for Guava's Futures statics; the calls go to Guava's Futures now, and only bzq still extends it.
package unnamed;

public class FutureTransforms {
}
