// Stand-in for AndroidX fragment: Fragment under its short name (same class as Fragment).
package unnamed;

public class x extends Fragment {
}
