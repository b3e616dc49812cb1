// Stand-in for AndroidX fragment: DialogFragment as its FragmentContainer sees it.
package unnamed;

import android.app.Dialog;

public class DialogHost extends Fragment {
    public boolean showsDialog = true;
    public Dialog dialog;
}
