// Stand-in for the Phenotype flags library: gives the flag store of a package.
package unnamed;

public interface ConfigProvider {
  PackageFlags getOrCreateConfig(RegistrationContext context, String packageName);
}
