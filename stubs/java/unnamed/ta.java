// Stand-in for AndroidX core: MenuProvider under its short name (same interface as MenuListener).
package unnamed;

public interface ta extends MenuListener {
}
