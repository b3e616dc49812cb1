package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The two untyped slots take different real types depending on the constructor: SimpleArrayMap and LongSparseArray for the
 * holder-record methods, lr and lq for the view-range methods, and TextView with EmojiTextHelper
 * for loadFromAttributes. Calling a method with the other pairing throws ClassCastException.
 */
public final class ComponentBinding {
    public final Object infos;
    public final Object helper;

    public final void markHolder(kn vh) {
        ls infoRecord = (ls) ((SimpleArrayMap) infos).get(vh);
        if (infoRecord == null) {
            infoRecord = ls.a();
            ((SimpleArrayMap) infos).put(vh, infoRecord);
        }
        // Bit 1 marks the holder. Bits 4 and 8 are set by putPreInfo and putPostInfo.
        infoRecord.a |= 1;
    }

    public final boolean isMarked(kn vh) {
        ls infoRecord = (ls) ((SimpleArrayMap) infos).get(vh);
        return infoRecord!= null && (infoRecord.a & 1) != 0;
    }

    public final void unmarkHolder(kn vh) {
        ls infoRecord = (ls) ((SimpleArrayMap) infos).get(vh);
        if (infoRecord == null) return;
        // Clears only the mark, and the record stays even with no bits left.
        infoRecord.a &= ~1;
    }

    public final void putHolder(long key, kn holder) {
        LongSparseArray holdersByKey = (LongSparseArray) helper;
        holdersByKey.put(key, holder);
    }

    public final ItemInfo popInfo(kn holder, int flags) {

        // A negative index means there is no record, so nothing is popped.
        int index = ((SimpleArrayMap) infos).indexOfKey(holder);

        if (index < 0) return null;

        ls infoRecord = (ls) ((SimpleArrayMap) infos).valueAt(index);
        if (infoRecord != null && (infoRecord.a & flags) != 0) {

            // Clears the given bits: a record holding 13 (1|4|8) popped with 4 keeps 9.
            infoRecord.a = (flags ^ -1) & infoRecord.a;

            ItemInfo result;
            // Only a flags value of exactly 4 or exactly 8 is accepted; any other value throws.
            if (flags == 4) result = infoRecord.c;
            else if (flags == 8) result = infoRecord.d;
            else throw new IllegalArgumentException("Must provide flag PRE or POST");

            // The record is released once neither of the flags 4 and 8 remains.
            if ((infoRecord.a & 12) == 0) {
                ((SimpleArrayMap) infos).removeAt(index);
                ls.b(infoRecord);
            }

            return result;
        }
        return null;
    }

    public final void clear() {
        ((SimpleArrayMap) infos).clear();
        ((LongSparseArray) helper).clear();
    }

    public final void putPreInfo(kn holder, ItemInfo preInfo) {
        ls infoRecord = (ls) ((SimpleArrayMap) infos).get(holder);
        if (infoRecord == null) {
            infoRecord = ls.a();
            ((SimpleArrayMap) infos).put(holder, infoRecord);
        }
        infoRecord.c = preInfo;
        infoRecord.a |= 4;
    }

    public final void putPostInfo(kn holder, ItemInfo postInfo) {
        ls infoRecord = (ls) ((SimpleArrayMap) infos).get(holder);
        if (infoRecord == null) {
            infoRecord = ls.a();
            ((SimpleArrayMap) infos).put(holder, infoRecord);
        }
        infoRecord.d = postInfo;
        infoRecord.a |= 8;
    }

    public final void removeHolder(kn viewHolder) {
        // Scans from the last index down and overwrites only the first slot found holding this
        // holder.
        int removedIndex = ((LongSparseArray) helper).size() - 1;
        while (removedIndex >= 0) {
            if (viewHolder == ((LongSparseArray) helper).valueAt(removedIndex)) {
                LongSparseArray holdersByKey = (LongSparseArray) helper;
                Object current = holdersByKey.values[removedIndex], deleted = nx.DELETED;
                if (current != deleted) {
                    holdersByKey.values[removedIndex] = deleted;
                    holdersByKey.garbage = true;
                }
                break;
            }
            removedIndex--;
        }
        ls infoRecord = (ls) ((SimpleArrayMap) infos).remove(viewHolder);
        if (infoRecord != null) {
            ls.b(infoRecord);
        }
    }

    /**
     * Returns the first view matching preferMask, else the last one matching acceptMask.
     */
    public final View findViewInRange(int fromIndex, int toIndex, int preferMask, int acceptMask) {
        int pStart = ((lr) infos).d();
        int pEnd = ((lr) infos).c();
        int step = toIndex > fromIndex ? 1 : -1;
        View preferredMatch = null;

        // toIndex is exclusive and the step follows the direction: going from 5 to 0 visits 5
        // through 1. Equal indexes return null.
        for (int i = fromIndex; i != toIndex; i += step) {

            View view = ((lr) infos).e(i);
            int left = ((lr) infos).b(view);
            int right = ((lr) infos).a(view);
            ((lq) helper).c(pStart, pEnd, left, right);

            ((lq) helper).b();
            ((lq) helper).a(preferMask);
            if (((lq) helper).d()) {
                return view;
            }
            ((lq) helper).b();
            ((lq) helper).a(acceptMask);
            if ( (((lq) helper).d())) {
                // Later accept-only matches overwrite earlier ones, so the last one wins.
                preferredMatch = view;
            }
        }

        return preferredMatch;

    }

    public final boolean isViewInBounds(View child) {
        Object bounds = helper;
        int parentStart = ((lr) infos).d();
        int parentEnd = ((lr) infos).c();
        int childStart = ((lr) infos).b(child);
        int childEnd = ((lr) infos).a(child);
        ((lq) bounds).c(parentStart, parentEnd, childStart, childEnd);

        ((lq) helper).b();
        ((lq) helper).a(24579);
        return (((lq) helper).d());
    }

    public ComponentBinding(lr helper) {
        infos = helper;
        this.helper = (Object) new lq();
    }

    public ComponentBinding() {
        infos = new SimpleArrayMap();
        helper = new LongSparseArray();
    }

    /**
     * Unlike the two-object constructor below, this one takes helper first. marker is not stored.
     */
    public ComponentBinding(Object helper, Object infos, byte[] marker) {
        this.helper = helper;
        this.infos = infos;
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyle) {
        TypedArray array = ((TextView) this.helper).getContext().obtainStyledAttributes(attrs, dr.i, defStyle, 0);

        boolean enabled = true;
        try {
            // Without attribute 14 the value stays true.
            if (array.hasValue(14)) {
                enabled = array.getBoolean(14, true);
            }
        } finally {
            // Recycled in finally, so the array is released even if reading throws.
            array.recycle();
        }

        Object config = ((EmojiTextHelper) this.infos).config;
        wt.d();
        ((wt) config).a.a = enabled;
    }

    public ComponentBinding(TextView helper) {
        this.helper = helper;
        infos = new EmojiTextHelper(helper);
    }

    public ComponentBinding(Object infos, Object helper) {
        this.infos = infos;
        this.helper = helper;
    }

}
