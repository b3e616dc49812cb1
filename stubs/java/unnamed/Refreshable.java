// Stand-in for AndroidX: a posted refresh hook.
package unnamed;

public interface Refreshable {
    void refresh();
}
