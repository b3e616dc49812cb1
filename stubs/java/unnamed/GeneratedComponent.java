// Stand-in for the injection runtime: Hilt GeneratedComponent marker.
package unnamed;

public interface GeneratedComponent {}
