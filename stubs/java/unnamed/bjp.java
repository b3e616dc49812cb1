// Stand-in for Guava's base Function under its shrunk name (see Function2).
package unnamed;

public interface bjp extends Function2 {

    @Override
    default Object apply(Object input) {
        return apply(input);
    }
}
