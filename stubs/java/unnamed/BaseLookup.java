// Stand-in for AndroidX fragment: FragmentFactory.
package unnamed;

public abstract class BaseLookup {
    public abstract Fragment instantiate(String className);
}
