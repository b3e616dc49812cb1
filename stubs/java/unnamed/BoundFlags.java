// Stand-in for RecyclerView: ViewBoundsCheck.BoundFlags.
package unnamed;

public final class BoundFlags {
    private int flags, rvStart, rvEnd, childStart, childEnd;

    public void setBounds(int rvStart, int rvEnd, int childStart, int childEnd) {
        this.rvStart = rvStart;
        this.rvEnd = rvEnd;
        this.childStart = childStart;
        this.childEnd = childEnd;
    }

    public void resetFlags() {
        flags = 0;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    public boolean boundsMatch() {
        if ((flags & 7) != 0 && (flags & (compare(childStart, rvStart))) == 0) return false;
        if ((flags & 0x70) != 0 && (flags & (compare(childStart, rvEnd) << 4)) == 0) return false;
        if ((flags & 0x700) != 0 && (flags & (compare(childEnd, rvStart) << 8)) == 0) return false;
        if ((flags & 0x7000) != 0 && (flags & (compare(childEnd, rvEnd) << 12)) == 0) return false;
        return true;
    }
}
