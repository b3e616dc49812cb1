// Stand-in for AndroidX activity: OnContextAvailableListener.
package unnamed;

import android.content.Context;

public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
