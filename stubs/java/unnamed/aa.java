// Stand-in for AndroidX fragment: FragmentActivity under its short name (same class as ComponentHost).
package unnamed;

public class aa extends ComponentHost {
}
