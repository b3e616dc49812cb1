// Stand-in for the injection runtime: Hilt's application-context provider, readable spelling (see ContextSupplier).
package unnamed;

import android.content.Context;

public interface ContextFactory {
  Context get();
}
