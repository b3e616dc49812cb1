// Stand-in for AndroidX fragment: FragmentFactory.
package unnamed;

public abstract class FragmentFactory {
    public abstract Fragment instantiate(String className);
}
