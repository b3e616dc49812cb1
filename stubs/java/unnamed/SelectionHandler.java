// Stand-in for AndroidX: a view helper whose posted runnable refreshes the selection.
package unnamed;

public abstract class SelectionHandler {
    public abstract void updateSelection(int position);
}
