// Stand-in for Play services: ReflectedParcelable (marker).
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public interface ReflectedParcelable extends Parcelable {
}
