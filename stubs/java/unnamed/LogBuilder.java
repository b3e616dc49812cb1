// Stand-in for the fluent logger library: another name of the statement API (see LoggingApi).
package unnamed;

public interface LogBuilder extends LoggingApi {}
