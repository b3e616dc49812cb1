/*
 * Stores an IBinder in the receiver Bundle under the given key.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinderExt
{
	public static final void putBinder(Bundle receiver, String key, IBinder value)
	{
		receiver.putBinder(key, value);
	}
}
