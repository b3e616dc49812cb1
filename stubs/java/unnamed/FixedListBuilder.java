// Stand-in for Guava's ImmutableList.Builder under another name (see FrozenListBuilder).
package unnamed;

public final class FixedListBuilder extends FrozenListBuilder {
    FixedListBuilder() {
        super(4);
    }
}
