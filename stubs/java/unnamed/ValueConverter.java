// Stand-in for the Phenotype flags library: converts a stored flag value.
package unnamed;

public interface ValueConverter {
  Object convert(Object value);
}
