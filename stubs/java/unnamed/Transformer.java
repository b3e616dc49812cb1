// Stand-in for Guava's base Function under another name and method spelling (see Function2).
package unnamed;

public interface Transformer extends Function2 {

    @Override
    default Object apply(Object input) {
        return apply(input);
    }
}
