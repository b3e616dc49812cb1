// Stand-in for AndroidX preference: EditTextPreferenceDialogFragmentCompat's soft-input request state.
package unnamed;

import android.widget.EditText;

public class EditTextPreferenceDialogFragmentCompat {
    public long showRequestTime = -1;
    public EditText editText;
    public Runnable showSoftInputRunnable = new DispatchTask(this, 5);

    public void clearShowRequest() {
        showRequestTime = -1;
    }
}
