// Stand-in for AppCompat: CascadingMenuPopup's submenu hover listener.
package unnamed;

public class SubMenuHoverListener {
    public final Popup popup = new Popup();

    public static final class Popup {
        public boolean shouldCloseImmediately;
    }
}
