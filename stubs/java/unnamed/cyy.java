// Stand-in for the injection runtime: javax.inject.Provider in its short spelling (see Provider).
package unnamed;

public interface cyy {
  Object b();
}
