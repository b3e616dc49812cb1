// Stand-in for Guava's base Function (also Transformer, bjp).
package unnamed;

public interface Function2 {
    Object apply(Object input);
}
