// Stand-in for AndroidX preference: SwitchPreference: a click toggles, then runs the click listener.
package androidx.preference;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Switch;

/**
 * A click toggles checked with no change listener to veto it, as AndroidX allows.
 */
public class SwitchPreference extends Preference {
    public boolean checked;
    private Switch widget;

    public SwitchPreference(Context context) {
        super(context);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (widget != null) {
            widget.setChecked(checked);
        }
    }

    @Override
    protected void onClick() {
        setChecked(!checked);
        super.onClick();
    }

    @Override
    protected void addWidget(LinearLayout row) {
        widget = new Switch(row.getContext());
        widget.setClickable(false);
        widget.setFocusable(false);
        widget.setChecked(checked);
        row.addView(widget);
    }
}
