// Stand-in for AndroidX fragment: DialogFragment as its FragmentContainer sees it.
package unnamed;

import android.app.Dialog;

public class DialogFragment extends Fragment {
    public boolean showsDialog = true;
    public Dialog dialog;
}
