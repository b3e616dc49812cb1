package unnamed;

/** Generated factory type of AuthSourceFactory.INSTANCE. */
public interface cfb extends ControllerProvider {}
