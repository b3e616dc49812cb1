// Stand-in for Guava's Futures statics under another name (see FutureTransforms).
package unnamed;

public final class AsyncTasks extends FutureTransforms {
}
