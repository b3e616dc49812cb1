/*
 * Predicate over package names: it looks each name up in a ProfileRegistry, refreshes the entry
 * and returns its enabled flag.
 */
package unnamed;


import java.util.function.Predicate;

public final class ProfileFilter implements Predicate {
    public final ProfileRegistry source;

    public ProfileFilter(ProfileRegistry source) {
        this.source = source;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public final boolean test(Object packageName) {
        ProfileEntry entry = this.source.lookup((String) packageName);
        // refresh runs on every test, before enabled is read.
        entry.refresh();
        return entry.enabled;
    }

    @Override
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
