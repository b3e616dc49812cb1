// Stand-in for the gRPC runtime: MessageDeframer (count = pending deliveries).
package unnamed;

public final class MessageDeframer {
    public int count;
    private boolean closed;
    private final java.util.Queue<Runnable> frames = new java.util.ArrayDeque<>();

    public boolean isClosed() {
        return closed;
    }

    public void deliver() {
        while (count > 0 && !frames.isEmpty()) {
            count--;
            frames.poll().run();
        }
    }
}
