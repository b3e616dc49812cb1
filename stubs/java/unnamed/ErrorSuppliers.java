// Stand-in for the supplier of the error thrown when an optional value is missing.
package unnamed;

import java.util.NoSuchElementException;
import java.util.function.Supplier;

public final class ErrorSuppliers {
    public static final Supplier<RuntimeException> MISSING_VALUE = () -> new NoSuchElementException("No value present");
}
