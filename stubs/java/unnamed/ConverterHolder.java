// Stand-in for the Phenotype flags library: a lazily set holder whose value is a ValueConverter.
package unnamed;

public final class ConverterHolder {
  public ConverterHolder holder;
  public Object value;
}
