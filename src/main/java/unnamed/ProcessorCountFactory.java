package unnamed;

/** Generated factory type of AuthSourceFactory.INSTANCE. */
public interface ProcessorCountFactory extends Factory {}
