// Stand-in for Guava's AsyncFunction.
package unnamed;

public interface bwe {
    bxi a(Object input) throws Exception;
}
