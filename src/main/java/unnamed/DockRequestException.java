package unnamed;

/** Fails a dock request that found no connected dock to answer it. */
public final class DockRequestException extends RuntimeException {
    public DockRequestException() {
        super("No dock connected");
    }
}
