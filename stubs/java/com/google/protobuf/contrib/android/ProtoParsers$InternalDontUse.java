// Stand-in for the protobuf contrib-android runtime: ProtoParsers.InternalDontUse, a message carried through a Parcel as bytes.
package com.google.protobuf.contrib.android;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Arrays;
import unnamed.MessageLite;

public final class ProtoParsers$InternalDontUse implements Parcelable {
    public static final Parcelable.Creator<ProtoParsers$InternalDontUse> CREATOR =
            new Parcelable.Creator<ProtoParsers$InternalDontUse>() {
                @Override
                public ProtoParsers$InternalDontUse createFromParcel(Parcel in) {
                    // Keeps only the bytes, with b null; unlike the library class, this stub has
                    // no method that parses them back into a message.
                    return new ProtoParsers$InternalDontUse(in.createByteArray(), null);
                }

                @Override
                public ProtoParsers$InternalDontUse[] newArray(int size) {
                    return new ProtoParsers$InternalDontUse[size];
                }
            };

    public byte[] a;
    public MessageLite b;

    public ProtoParsers$InternalDontUse(byte[] bytes, MessageLite message) {
        a = bytes;
        b = message;
    }

    private byte[] bytes() {
        if (a == null) {
            a = b.toByteArray();
        }
        return a;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bytes());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProtoParsers$InternalDontUse && Arrays.equals(bytes(), ((ProtoParsers$InternalDontUse) other).bytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes());
    }
}
