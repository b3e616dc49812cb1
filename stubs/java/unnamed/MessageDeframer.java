// Stand-in for the gRPC runtime: MessageDeframer.
package unnamed;

public final class MessageDeframer {
    public int pendingDeliveries;
    private boolean closed;
    private final java.util.Queue<Runnable> frames = new java.util.ArrayDeque<>();

    public boolean isClosed() {
        return closed;
    }

    /**
     * Nothing fills frames here, so this delivers nothing.
     */
    public void deliver() {
        while (pendingDeliveries > 0 && !frames.isEmpty()) {
            pendingDeliveries--;
            frames.poll().run();
        }
    }
}
