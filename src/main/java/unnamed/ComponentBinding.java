/*
 * Serves three unrelated jobs chosen by the constructor: per-ViewHolder info records plus
 * long-keyed holders, bounds checks of child views against their parent, and an emoji setting
 * applied from TextView attributes. Records in the map carry bit 1 (mark), 4 (pre info) and 8
 * (post info). They are created on first write and go to InfoRecord.drain when popInfo or
 * removeHolder takes them out. The bounds methods share one BoundFlags and set bounds and flags
 * afresh before each test.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The two untyped slots take different real types depending on the constructor: SimpleArrayMap and LongSparseArray for the
 * holder-record methods, ViewBoundsCheckCallback and BoundFlags for the view-range methods, and TextView with AppCompatEmojiTextHelper
 * for loadFromAttributes. Calling a method with the other pairing throws ClassCastException.
 */
public final class ComponentBinding {
    public final Object infos;
    public final Object helper;

    /**
     * A holder without a record gets a new one holding only bit 1.
     */
    public final void markHolder(ViewHolder vh) {
        InfoRecord infoRecord = (InfoRecord) ((SimpleArrayMap) infos).get(vh);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            ((SimpleArrayMap) infos).put(vh, infoRecord);
        }
        infoRecord.flags |= 1;
    }

    public final boolean isMarked(ViewHolder vh) {
        InfoRecord infoRecord = (InfoRecord) ((SimpleArrayMap) infos).get(vh);
        return infoRecord!= null && (infoRecord.flags & 1) != 0;
    }

    /**
     * Clears bit 1 only; the record stays in the map even with no bits left.
     */
    public final void unmarkHolder(ViewHolder vh) {
        InfoRecord infoRecord = (InfoRecord) ((SimpleArrayMap) infos).get(vh);
        if (infoRecord == null) return;
        infoRecord.flags &= ~1;
    }

    public final void putHolder(long key, ViewHolder holder) {
        LongSparseArray holdersByKey = (LongSparseArray) helper;
        holdersByKey.put(key, holder);
    }

    /**
     * Returns null when the holder has no record or none of the requested bits is set. Example:
     * with flags 13 (1|4|8), popping 4 leaves 9, returns preInfo and keeps the record. Popping 8
     * then leaves 1, and since 1 & 12 is 0 the record is removed and drained, although bit 1
     * remains.
     */
    public final ItemHolderInfo popInfo(ViewHolder holder, int flags) {

        int index = ((SimpleArrayMap) infos).indexOfKey(holder);

        if (index < 0) return null;

        InfoRecord infoRecord = (InfoRecord) ((SimpleArrayMap) infos).valueAt(index);
        if (infoRecord != null && (infoRecord.flags & flags) != 0) {

            // (flags ^ -1) equals ~flags, so only the requested bits are cleared.
            infoRecord.flags = (flags ^ -1) & infoRecord.flags;

            ItemHolderInfo result;
            if (flags == 4) result = infoRecord.preInfo;
            else if (flags == 8) result = infoRecord.postInfo;
            else throw new IllegalArgumentException("Must provide flag PRE or POST");

            // The record is released once neither of the flags 4 and 8 remains.
            if ((infoRecord.flags & 12) == 0) {
                ((SimpleArrayMap) infos).removeAt(index);
                InfoRecord.drain(infoRecord);
            }

            return result;
        }
        return null;
    }

    public final void clear() {
        ((SimpleArrayMap) infos).clear();
        ((LongSparseArray) helper).clear();
    }

    /**
     * Overwrites any earlier pre info; putPostInfo mirrors this with postInfo and bit 8.
     */
    public final void putPreInfo(ViewHolder holder, ItemHolderInfo preInfo) {
        InfoRecord infoRecord = (InfoRecord) ((SimpleArrayMap) infos).get(holder);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            ((SimpleArrayMap) infos).put(holder, infoRecord);
        }
        infoRecord.preInfo = preInfo;
        infoRecord.flags |= 4;
    }

    public final void putPostInfo(ViewHolder holder, ItemHolderInfo postInfo) {
        InfoRecord infoRecord = (InfoRecord) ((SimpleArrayMap) infos).get(holder);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            ((SimpleArrayMap) infos).put(holder, infoRecord);
        }
        infoRecord.postInfo = postInfo;
        infoRecord.flags |= 8;
    }

    /**
     * Scans the key entries from the last index down and compares by identity. At the first match
     * it overwrites that value slot with nx.DELETED and sets garbage, so at most one entry goes.
     * The holder's record is then removed and drained whether or not an entry matched.
     */
    public final void removeHolder(ViewHolder viewHolder) {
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
        InfoRecord infoRecord = (InfoRecord) ((SimpleArrayMap) infos).remove(viewHolder);
        if (infoRecord != null) {
            InfoRecord.drain(infoRecord);
        }
    }

    /**
     * Returns the first view matching preferMask, else the last one matching acceptMask.
     */
    public final View findViewInRange(int fromIndex, int toIndex, int preferMask, int acceptMask) {
        int pStart = ((ViewBoundsCheckCallback) infos).getParentStart();
        int pEnd = ((ViewBoundsCheckCallback) infos).getParentEnd();
        // toIndex is exclusive and may lie on either side: 0 to 3 visits 0, 1, 2; 3 to 0 visits 3,
        // 2, 1; equal indices visit nothing and give null.
        int step = toIndex > fromIndex ? 1 : -1;
        View preferredMatch = null;

        for (int i = fromIndex; i != toIndex; i += step) {

            View view = ((ViewBoundsCheckCallback) infos).getChildAt(i);
            int left = ((ViewBoundsCheckCallback) infos).getChildStart(view);
            int right = ((ViewBoundsCheckCallback) infos).getChildEnd(view);
            ((BoundFlags) helper).setBounds(pStart, pEnd, left, right);

            ((BoundFlags) helper).resetFlags();
            ((BoundFlags) helper).addFlags(preferMask);
            // Calling resetFlags before each addFlags keeps the previous mask's bits out of this
            // test.
            if (((BoundFlags) helper).boundsMatch()) {
                return view;
            }
            ((BoundFlags) helper).resetFlags();
            ((BoundFlags) helper).addFlags(acceptMask);
            if ( (((BoundFlags) helper).boundsMatch())) {
                preferredMatch = view;
            }
        }

        return preferredMatch;

    }

    /**
     * Uses the same BoundFlags as findViewInRange, with the fixed mask 24579, so calls on one
     * instance must not overlap.
     */
    public final boolean isViewInBounds(View child) {
        Object bounds = helper;
        int parentStart = ((ViewBoundsCheckCallback) infos).getParentStart();
        int parentEnd = ((ViewBoundsCheckCallback) infos).getParentEnd();
        int childStart = ((ViewBoundsCheckCallback) infos).getChildStart(child);
        int childEnd = ((ViewBoundsCheckCallback) infos).getChildEnd(child);
        ((BoundFlags) bounds).setBounds(parentStart, parentEnd, childStart, childEnd);

        ((BoundFlags) helper).resetFlags();
        ((BoundFlags) helper).addFlags(24579);
        return (((BoundFlags) helper).boundsMatch());
    }

    /**
     * Bounds pairing: the callback supplies parent and child positions, and a new BoundFlags holds
     * the per-check state.
     */
    public ComponentBinding(ViewBoundsCheckCallback helper) {
        infos = helper;
        this.helper = (Object) new BoundFlags();
    }

    public ComponentBinding() {
        infos = new SimpleArrayMap();
        helper = new LongSparseArray();
    }

    /**
     * Takes helper first and infos second, the reverse order of the two-argument constructor.
     */
    public ComponentBinding(Object helper, Object infos, byte[] marker) {
        this.helper = helper;
        this.infos = infos;
    }

    /**
     * Reads attribute index 14 of Styleables.AppCompatTextView into the emoji helper's enabled
     * flag, keeping true when the attribute is absent. recycle sits in finally, so the array is
     * released even if reading throws.
     */
    public final void loadFromAttributes(AttributeSet attrs, int defStyle) {
        TypedArray array = ((TextView) this.helper).getContext().obtainStyledAttributes(attrs, Styleables.AppCompatTextView, defStyle, 0);

        boolean enabled = true;
        try {
            if (array.hasValue(14)) {
                enabled = array.getBoolean(14, true);
            }
        } finally {
            array.recycle();
        }

        Object config = ((AppCompatEmojiTextHelper) this.infos).config;
        EmojiTextViewHelper.d();
        ((EmojiTextViewHelper) config).helper.enabled = enabled;
    }

    /**
     * Emoji pairing: the TextView stays as helper, and a new AppCompatEmojiTextHelper wrapping it
     * becomes infos.
     */
    public ComponentBinding(TextView helper) {
        this.helper = helper;
        infos = new AppCompatEmojiTextHelper(helper);
    }

    public ComponentBinding(Object infos, Object helper) {
        this.infos = infos;
        this.helper = helper;
    }

}
