/*
 * Holds two untyped slots whose contents are set by whichever constructor is used, and each
 * instance method casts the slots back to the types its matching constructor stored. A method
 * called on a holder built by a different constructor therefore fails on a cast. The
 * FragmentManager form relays fragment lifecycle events up through parent fragments and then over
 * its callback list, and the EditText forms attach emoji text handling to a view. Other forms
 * carry gradient color stops, a typed collection for array conversion, two 26-slot int tables,
 * sparse caches, weak maps of pending results, or a font callback with its Handler. The static
 * helpers clamp indexes, wrap key listeners and count wrapped lines without touching either slot.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;


import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StateHolder {
    /**
     * Its runtime type depends on the constructor used, and every accessor below casts it without
     * a check.
     */
    public Object primary;
    public Object secondary;

    public StateHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public StateHolder() {
    }

    public StateHolder(EditText textView, byte[] on) {
        primary = textView;
        // This pairing is what loadStyledAttributes and wrapInputConnection expect: the view in
        // primary and its EmojiEditTextHelper in secondary.
        secondary = new EmojiEditTextHelper(textView);
    }

    public StateHolder(EditText textView) {
        this();
        primary = textView;
        EmojiTextWatcher watcher = new EmojiTextWatcher(textView);
        secondary = watcher;
        // The watcher is registered on the view and also kept in secondary, so the same instance
        // both receives text changes and can be reached from this holder.
        textView.addTextChangedListener(watcher);
        textView.setEditableFactory(EmojiEditableFactory.getInstance());
    }

    public StateHolder(Animator animator) {
        secondary = null;
        // Wraps the single animator in a new AnimatorSet; secondary stays null.
        primary = new AnimatorSet();
        ((AnimatorSet) primary).play(animator);
    }

    public StateHolder(FragmentManager fragmentManager) {
        // A copy-on-write list lets the dispatch methods iterate over a snapshot while callbacks
        // are added or removed.
        secondary = new CopyOnWriteArrayList();
        primary = fragmentManager;
    }

    public StateHolder(List images, List positions) {
        // Both lists are unboxed element by element, so each images entry must be an Integer and
        // positions must hold at least as many Float entries as images. For two colors with
        // positions 0.0 and 1.0, the result is an int[2] and a float[2] in the same order.
        int n = images.size();
        primary = new int[n];
        secondary = new float[n];
        for (int i = 0; i < n; ++i) {
            int color = (Integer) images.get(i);
            ((int[]) primary)[i] = color;
            float position = (Float) positions.get(i);
            ((float[]) secondary)[i] = position;
        }
    }

    public StateHolder(Class clazz) {
        // The class sets the element type of the array that toArray builds from this list.
        secondary = new ArrayList();
        primary = clazz;
    }

    public StateHolder(String s, IconAccessor iconAccessor) {
        secondary = "Phenotype.API";
        primary = iconAccessor;
    }

    public StateHolder(int color1, int color2) {
        // Two colors get stops at the two ends, 0.0 and 1.0.
        primary = new int[]{color1, color2};
        secondary = new float[]{0.0f, 1.0f};
    }

    public StateHolder(int color1, int color2, int color3) {
        // Three colors are spread evenly, with stops at 0.0, 0.5 and 1.0.
        primary = new int[]{color1, color2, color3};
        secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    public StateHolder(byte[] drawable) {
        secondary = new Rect();
        primary = new Rect();
    }

    public StateHolder(Animation animation) {
        secondary = animation;
        primary = null;
    }

    public StateHolder(byte[] drawable, byte[] mask) {
        // Both tables have 26 slots, which matches the 0 to 25 clamp used by lookupPrimary and
        // lookupSecondary.
        primary = new int[26];
        secondary = new int[26];
    }


    public StateHolder(byte[] widget, char[] mask) {
        // These sparse arrays are what clearPrimaryCache and clearSecondaryCache empty.
        secondary = new SparseIntArray();
        primary = new SparseIntArray();
    }

    public StateHolder(char[] widget) {
        // These are synchronized maps with weak keys, read by notifyResults: secondary holds the
        // shared pending results and primary the unshareable ones. An entry drops out once its key
        // is no longer strongly reachable.
        secondary = java.util.Collections.synchronizedMap(new WeakHashMap());
        primary = java.util.Collections.synchronizedMap(new WeakHashMap());
    }

    public static int clamp(int value, int min, int max) {
        // When min exceeds max the result is max. For example, clamp(30, 0, 25) gives 25 and
        // clamp(-4, 0, 25) gives 0.
        return Math.min(Math.max(value, min), max);
    }

    public static final boolean shouldWrapKeyListener(KeyListener keyListener) {
        // Returns true for null and for every listener that is not a NumberKeyListener.
        return !(keyListener instanceof NumberKeyListener);
    }

    public static final KeyListener wrapKeyListener(KeyListener keyListener) {
        // Numeric listeners come back unchanged, and so do listeners that are already
        // EmojiKeyListeners, so a second call never nests wrappers. Null stays null and anything
        // else is wrapped once.
        if (!shouldWrapKeyListener(keyListener)) {
            return keyListener;
        }
        if (keyListener instanceof EmojiKeyListener) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return new EmojiKeyListener(keyListener);
    }

    /**
     * Requires the FragmentManager constructor. The parent fragment's child manager is
     * notified first and always with true, so the call climbs the whole parent chain before this
     * manager's own callbacks are visited.
     */
    public final void dispatchAttach(Fragment fragment, boolean txn) {
        FragmentManager impl = (FragmentManager) primary;
        Context context = impl.host.context;
        Fragment parent = impl.parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchAttach(fragment, true);
        }
        // This holder's own callbacks are walked only after the parent call above has returned.
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Follows the same order as dispatchAttach: the parent fragment's child manager is called
     * first with txn set to true, then this holder's callback list is walked.
     */
    public final void dispatchPreAttach(Fragment fragment, boolean txn) {
        FragmentManager impl = (FragmentManager) primary;
        Context context = impl.host.context;
        Fragment parent = impl.parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchPreAttach(fragment, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Uses the same parent-first order as the other dispatch methods and passes savedInstanceState
     * up unchanged; unlike dispatchAttach, it does not read the host context.
     */
    public final void dispatchCreate(Fragment fragment, Bundle savedInstanceState, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchCreate(fragment, savedInstanceState, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Forwards savedInstanceState to the parent chain before this holder's callbacks, as
     * dispatchCreate does.
     */
    public final void dispatchActivityCreated(Fragment fragment, Bundle savedInstanceState, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchActivityCreated(fragment, savedInstanceState, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Calls the parent first with txn true, then its own callbacks. A holder whose primary is not
     * a FragmentManager fails on the cast in the first line.
     */
    public final void dispatchStart(Fragment fragment, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchStart(fragment, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Uses the same parent-first relay as dispatchStart, for the resume event.
     */
    public final void dispatchResume(Fragment fragment, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchResume(fragment, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Uses the same parent-first relay as dispatchStart, for the pause event.
     */
    public final void dispatchPause(Fragment fragment, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchPause(fragment, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Uses the same parent-first relay as dispatchStart, for the stop event.
     */
    public final void dispatchStop(Fragment fragment, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchStop(fragment, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * outState is handed up unchanged, so every level of the relay sees the same Bundle instance.
     */
    public final void dispatchSaveInstanceState(Fragment fragment, Bundle outState, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchSaveInstanceState(fragment, outState, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Uses the same parent-first relay, for destruction of the fragment's view.
     */
    public final void dispatchDestroyView(Fragment fragment, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchDestroyView(fragment, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Uses the same parent-first relay, for destruction of the fragment.
     */
    public final void dispatchDestroy(Fragment fragment, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchDestroy(fragment, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Uses the same parent-first relay, for the detach event.
     */
    public final void dispatchDetach(Fragment fragment, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchDetach(fragment, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Passes the created view and the saved state upward unchanged before walking this holder's
     * callbacks.
     */
    public final void dispatchViewCreated(Fragment fragment, View v, Bundle savedInstanceState, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchViewCreated(fragment, v, savedInstanceState, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    /**
     * Passes the restored state bundle up the parent chain unchanged before walking this holder's
     * own callbacks.
     */
    public final void dispatchViewStateRestored(Fragment fragment, Bundle savedInstanceState, boolean txn) {
        Fragment parent = ((FragmentManager) primary).parentFragment;
        if (parent != null) {
            FragmentManager parentManager = parent.getChildFragmentManager();
            StateHolder parentLcr = parentManager.lifecycleCallbacks;
            parentLcr.dispatchViewStateRestored(fragment, savedInstanceState, true);
        }
        for (TypedMessage cb : (CopyOnWriteArrayList<TypedMessage>) secondary) {
            if (!txn) {
                Object payload = cb.payload;
                throw null;
            }
            boolean flag = cb.flag;
        }
    }

    public final int lookupPrimary(int i) {
        // Needs the constructor that fills both slots with int[26]. Out-of-range indexes read the
        // nearest end, so lookupPrimary(40) returns element 25 and lookupPrimary(-3) returns
        // element 0.
        return ((int[]) primary)[clamp(i, 0, 25)];
    }

    public final int lookupSecondary(int i) {
        // Applies the same clamping as lookupPrimary to the secondary table.
        return ((int[]) secondary)[clamp(i, 0, 25)];
    }

    // Counts how often a running count wraps past the limit, plus one if the trailing count would overflow.
    public static final int countWrappedLines(int spaces, int availPixels) {
        int lines = 0;
        int availForWord = 0;
        // When availPixels is 1 or more, the counter resets to 0 exactly when it reaches the
        // limit. The greater-than branch is reached only when availPixels is 0 or less, where
        // every step counts a line. With spaces 5 and availPixels 2, the loop counts lines at
        // steps 2 and 4 and ends with a counter of 1.
        for (int i = 0; i < spaces; i++) {
            availForWord++;
            if (availForWord == availPixels) {
                availForWord = 0;
                lines++;
            } else if (availForWord > availPixels) {
                availForWord = 1;
                lines++;
            }
        }
        // One more line is added when even a single further unit would not fit. In the example
        // above, 1 + 1 is not over 2, so the result stays 2; with spaces 0 and availPixels 0 the
        // result is 1.
        if ((availForWord + 1) > availPixels) {
            lines++;
        }
        return lines;
    }

    public final Object toArray() {
        Class c = (Class) primary;
        int size = ((Collection) secondary).size();
        // For a reference type, the collection copies itself into a new array of exactly its size,
        // so an element of another type raises ArrayStoreException. A primitive class only gets a
        // zeroed array here, filled below.
        Object objArr = c.isPrimitive() ? Array.newInstance(c, size) : ((Collection) secondary).toArray((Object[]) Array.newInstance(c, size));
        int i = 0;
        if (c.isPrimitive()) {
            // Array.set unboxes each element into the primitive slot, so for int.class a list [3,
            // 7] becomes int[]{3, 7}; a wrapper of an incompatible type throws
            // IllegalArgumentException.
            for (Iterator iterator = ((Collection) secondary).iterator(); iterator.hasNext(); i++) {
                Object value = iterator.next();
                Array.set(objArr, i, value);
            }
        }
        return objArr;
    }

    public final void notifyResults(boolean connectionFailed, Status status) {
        HashMap pendingResults;
        HashMap pendingUnshareableResults;
        // Each synchronized map is copied while holding its own lock, because copying iterates it;
        // the loops then run over the copies with no lock held.
        synchronized ((Map) secondary) {
            pendingResults = new HashMap((Map) secondary);
        }
        synchronized ((Map) primary) {
            pendingUnshareableResults = new HashMap((Map) primary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
            // When connectionFailed is true every entry is selected; otherwise only entries whose
            // Boolean value is true are selected.
            if (connectionFailed || ((Boolean) entry.getValue()).booleanValue()) {
                BasePendingResult key = (BasePendingResult) entry.getKey();
                throw null;
            }
        }
        // Each selected task is failed with an ApiException that carries status.
        for (Map.Entry entry : (Set<Map.Entry>) pendingUnshareableResults.entrySet()) {
            if (connectionFailed || ((Boolean) entry.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    public final void onFontRetrieved(TypefaceResult result) {
        // Needs primary to be the FontRequestCallback and secondary its Handler, and both outcomes
        // are posted to that Handler rather than run on the calling thread. Status 0 carries the
        // typeface; any other status posts a DispatchTask for the callback instead.
        if (result.status == 0) {
            Object typeface = result.typeface;
            ((Handler) secondary).post(new LogRecordTask((FontRequestCallback) primary, (Typeface) typeface, 8));
            return;
        }
        ((Handler) secondary).post(new DispatchTask(primary, 0, null));
    }

    /**
     * Needs the byte[] and char[] constructor, which puts a SparseIntArray in each slot.
     */
    public final void clearPrimaryCache() {
        ((SparseIntArray) primary).clear();
    }

    public final void clearSecondaryCache() {
        ((SparseIntArray) secondary).clear();
    }

    /**
     * Requires the EditText constructor that wraps the view in an EmojiEditTextHelper whose state holds
     * an EmojiTextWatcher as its secondary. When the attribute is absent, enabled defaults to true.
     */
    public final void loadStyledAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = ((EditText) primary).getContext();
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.EMOJI_ATTRS, defStyleAttr, 0);
        boolean enabled = true;
        // The TypedArray is recycled in finally, so it is released even if reading the attribute
        // throws.
        try {
            boolean hasValue = array.hasValue(14);
            if (hasValue) {
                enabled = array.getBoolean(14, true);
            }
        } finally {
            array.recycle();
        }
        EmojiTextWatcher editTextWatcher = (EmojiTextWatcher) ((EmojiEditTextHelper) secondary).state.secondary;
        // Nothing happens when the value read already matches the watcher's current state.
        if (editTextWatcher.enabled != enabled) {
            editTextWatcher.enabled = enabled;
            if (editTextWatcher.enabled) {
                EmojiCompat.get();
                throw null;
            }
        }
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection) {
        Object holder = secondary;
        // A null connection returns null before the helper state is read.
        if (inputConnection == null) return null;
        Object state = ((EmojiEditTextHelper) holder).state;
        // A connection that is already an InputConnectionWrapper is returned as is, so repeated
        // calls do not stack wrappers.
        if (inputConnection instanceof InputConnectionWrapper) {
            return inputConnection;
        }
        // The wrapper is built around the TextView that the helper's own state holds as primary.
        return new InputConnectionWrapper((TextView) ((StateHolder) state).primary, inputConnection);
    }

}
