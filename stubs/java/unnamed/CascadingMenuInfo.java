// Stand-in for AppCompat: CascadingMenuPopup.CascadingMenuInfo.
package unnamed;

public class CascadingMenuInfo {
    public MenuBuilder menu;
}
