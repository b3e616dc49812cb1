// Stand-in for the Phenotype flags library: a source of flags or overrides held by FlagRegistry.
package unnamed;

public interface FlagSource {}
