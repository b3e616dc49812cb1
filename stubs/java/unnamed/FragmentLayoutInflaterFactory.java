// Stand-in for AndroidX fragment: FragmentLayoutInflaterFactory.
package unnamed;

public class FragmentLayoutInflaterFactory {
    public FragmentManager manager;
}
