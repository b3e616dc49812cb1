package unnamed;

/** Another name for CacheFiles. */
final class FileLocator extends CacheFiles {
}
