// Stand-in for AndroidX fragment: FragmentLayoutInflaterFactory.
package unnamed;

public class ViewInflaterFactory {
    public FragmentManager manager;
}
