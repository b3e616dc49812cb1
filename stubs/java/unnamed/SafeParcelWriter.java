// Stand-in for Play services: SafeParcelWriter (object header 20293, field headers id | size << 16, long form with size 0xffff).
package unnamed;

import android.os.Parcel;

public final class SafeParcelWriter {
    static final int OBJECT_HEADER = 20293;

    private static int beginVariable(Parcel p, int id) {
        p.writeInt(id | 0xffff0000);
        p.writeInt(0);
        return p.dataPosition();
    }

    private static void finishVariable(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static int beginHeader(Parcel p) {
        return beginVariable(p, OBJECT_HEADER);
    }

    public static void finishHeader(Parcel p, int start) {
        finishVariable(p, start);
    }

    public static void writeInt(Parcel p, int id, int value) {
        p.writeInt(id | (4 << 16));
        p.writeInt(value);
    }

    public static void writeString(Parcel p, int id, String value) {
        // Play services can write an empty field for a null string when asked, but this stub
        // always omits it.
        if (value == null) {
            return;
        }
        int start = beginVariable(p, id);
        p.writeString(value);
        finishVariable(p, start);
    }
}
