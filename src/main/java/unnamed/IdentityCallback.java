package unnamed;

/** Another name for DockCallback (same kind table). */
public final class IdentityCallback extends DockCallback {
    public IdentityCallback(Object owner, int kind) {
        super(owner, kind);
    }
}
