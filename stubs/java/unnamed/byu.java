// Stand-in for the desugared JDK library: the change date that makes a GregorianCalendar purely Gregorian.
package unnamed;

import java.util.Date;

public final class byu {
  public static final Date a = new Date(Long.MIN_VALUE);
}
