// Stand-in for the Phenotype flags library: gives the flag store of a package.
package unnamed;

public interface ConfigProvider {
  FlagStore getOrCreateConfig(PhenotypeContext context, String packageName);
}
