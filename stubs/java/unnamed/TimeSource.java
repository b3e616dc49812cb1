// Stand-in for a time source (nothing reads from it here).
package unnamed;

public interface TimeSource {
}
