package unnamed;

/** The cache status of UsbDockAdapter */
enum CacheState {
  /**
   * The handlers shown here only ever set CACHE_READY, and only when a fetched ID differs from the
   * cached one.
   */
  CACHE_EMPTY,
  CACHE_READING,
  /** The cache is ready with a cached Hgs ID. */
  CACHE_READY,
  CACHE_DISCONNECTED
}
