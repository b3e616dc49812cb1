// Stand-in for AndroidX fragment: FragmentFactory.
package unnamed;

public abstract class BaseLookup {
    public abstract ResourceLookup lookupByName(String className);
}
