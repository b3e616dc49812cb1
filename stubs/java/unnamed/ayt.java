// Stand-in for AppCompat: CascadingMenuPopup.CascadingMenuInfo (d = its menu).
package unnamed;

public class ayt {
    public ew d;
}
