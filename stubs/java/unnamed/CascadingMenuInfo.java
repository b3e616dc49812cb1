// Stand-in for AppCompat: CascadingMenuPopup.CascadingMenuInfo (d = its menu).
package unnamed;

public class CascadingMenuInfo {
    public MenuBuilder menu;
}
