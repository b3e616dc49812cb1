// Stand-in for the injection runtime: Hilt FragmentGetContextFix entry point (the set of "disable" flags).
package unnamed;

import java.util.Set;

public interface FragmentGetContextFixEntryPoint {
  Set getDisableFragmentGetContextFix();
}
