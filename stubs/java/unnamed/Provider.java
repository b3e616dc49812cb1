// Stand-in for the injection runtime: javax.inject.Provider (also cyy, its short spelling; UpdateSourceFactory extends it).
package unnamed;

/** Callers spell the one getter get() or b(); each implementation overrides one of them. */
public interface Provider extends cyy {
  default Object get() {
    return b();
  }

  @Override
  default Object b() {
    return get();
  }
}
