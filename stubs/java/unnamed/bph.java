// Stand-in for the fluent logger library: the obfuscated name of the log-statement API (see LogApi).
package unnamed;

public interface bph extends LogApi {}
