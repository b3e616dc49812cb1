// Stand-in for AndroidX fragment: FragmentManager under the name most callers use (same class as FragmentManagerImpl).
package unnamed;

public class ServiceComponent extends FragmentManagerImpl {
}
