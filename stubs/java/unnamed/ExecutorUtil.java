// Stand-in for the executor wrapping helper under another name (see ExecutorDecorators).
package unnamed;

public final class ExecutorUtil extends ExecutorDecorators {
}
