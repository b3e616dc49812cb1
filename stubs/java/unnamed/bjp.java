// Stand-in for Guava's base Function under its shrunk name (see Function2).
package unnamed;

public interface bjp extends Function2 {
    Object a(Object input);

    @Override
    default Object apply(Object input) {
        return a(input);
    }
}
