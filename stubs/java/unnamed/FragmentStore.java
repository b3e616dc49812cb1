// Stand-in for AndroidX fragment: FragmentStore (the added and active fragments of one manager).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FragmentStore {
    private final List<Fragment> fragments = new ArrayList<>();

    final List<Fragment> added() {
        return new ArrayList<>(fragments);
    }

    final void add(Fragment f) {
        fragments.add(f);
        f.added = true;
    }

    final void remove(Fragment f) {
        fragments.remove(f);
        f.added = false;
    }

    /**
     * Only added fragments are searched, where AndroidX's active set also holds removed ones.
     */
    public Fragment findActiveFragment(String who) {
        for (Fragment f : fragments) {
            if (f.who.equals(who)) {
                return f;
            }
        }
        return null;
    }
}
