// Stand-in for Play services SafeParcelReader and the app's parcel creators, chosen by kind: 14 builds a Scope, 7 a DockStatusParcel.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;
import com.google.android.gms.common.api.Scope;
import com.google.protobuf.contrib.android.ProtoParsers$InternalDontUse;

/**
 * Kind 14 reads a Scope field by field and skips unknown fields, but a bad object header throws
 * IllegalArgumentException rather than SafeParcelReader's ParseException, and the declared end is
 * never checked against the parcel's size.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    private static int size(Parcel p, int header) {
        return (header & 0xffff0000) == 0xffff0000 ? p.readInt() : (header >>> 16);
    }

    @Override
    public Object createFromParcel(Parcel p) {
        if (kind == 14) {
            int header = p.readInt();
            if ((header & 0xffff) != SafeParcelWriter.OBJECT_HEADER) {
                throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
            }
            int end = p.dataPosition() + size(p, header);
            int versionCode = 0;
            String scopeUri = null;
            while (p.dataPosition() < end) {
                int field = p.readInt();
                int len = size(p, field);
                int next = p.dataPosition() + len;
                switch (field & 0xffff) {
                    case 1:
                        versionCode = p.readInt();
                        break;
                    case 2:
                        scopeUri = p.readString();
                        break;
                    default:
                        break;
                }
                p.setDataPosition(next);
            }
            p.setDataPosition(end);
            return new Scope(versionCode, scopeUri);
        }
        ProtoParsers$InternalDontUse param = p.readParcelable(ProtoParsers$InternalDontUse.class.getClassLoader(), ProtoParsers$InternalDontUse.class);
        String message = p.readInt() == 0 ? p.readString() : null;
        GrpcRequestType type = GrpcRequestType.valueOf(p.readString());
        String uuid = p.readString();
        UserHandle userHandle = p.readParcelable(UserHandle.class.getClassLoader(), UserHandle.class);
        return new DockStatusParcel(param, message, type, uuid, userHandle);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 14 ? new Scope[size] : new DockStatusParcel[size];
    }
}
