package unnamed;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class ProfileFilter implements Predicate {
    public final ProfileRegistry source;

    public ProfileFilter(ProfileRegistry source) {
        this.source = source;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        ProfileEntry entry = this.source.lookup((String) obj);
        entry.refresh();
        return entry.enabled;
    }

    @Override
    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }
}
