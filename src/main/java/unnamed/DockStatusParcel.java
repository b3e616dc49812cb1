/*
 * Parcelable carrier of a GrpcProxyParam's fields. The fields are written in a fixed order, and a
 * ParcelCreator with code 7 recreates the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import com.google.protobuf.contrib.android.ProtoParsers$InternalDontUse;

public final class DockStatusParcel extends GrpcProxyParam {
  public static final Parcelable.Creator CREATOR = new ParcelCreator(7);

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.param, flags);
    // A null message is written as flag 1 with no string, and a non-null one as flag 0 followed by
    // the string, so the reader must read the flag first.
    if (this.message == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.message);
    }
    // The request type travels by its enum name.
    dest.writeString(this.type.name());
    dest.writeString(this.uuid);
    dest.writeParcelable(this.userHandle, flags);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public DockStatusParcel(ProtoParsers$InternalDontUse param, String message, GrpcRequestType type, String uuid, UserHandle userHandle) {
    super(param, message, type, uuid, userHandle);
  }
}
