// Stand-in for the Phenotype flags library: the (package, account) key of a flag store.
package unnamed;

import java.util.Objects;

public final class CacheKey {
  final String packageName;
  private final String account;

  private CacheKey(String packageName, String account) {
    this.packageName = packageName;
    this.account = account;
  }

  public static CacheKey of(String packageName, String account) {
    return new CacheKey(packageName, account);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CacheKey && ((CacheKey) o).packageName.equals(packageName) && ((CacheKey) o).account.equals(account);
  }

  @Override
  public int hashCode() {
    return Objects.hash(packageName, account);
  }
}
