// Stand-in for the protobuf contrib-android runtime: ProtoParsers.put, wrapping a message for a Parcel.
package unnamed;

import com.google.protobuf.contrib.android.ProtoParsers$InternalDontUse;

public final class ProtoWrappers {
    public static ProtoParsers$InternalDontUse wrap(MessageLite message) {
        return new ProtoParsers$InternalDontUse(null, message);
    }
}
