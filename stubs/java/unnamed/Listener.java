// Stand-in for the Phenotype flags library: a flag-change listener (registered through ListenerRegistry).
package unnamed;

public interface Listener {}
