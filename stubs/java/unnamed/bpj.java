// Stand-in for the fluent logger library: the obfuscated name of the logger (see Logger).
package unnamed;

public class bpj extends Logger3 {
  bpj(String name) { super(name); }

  public static bpj j(String name) { return new bpj(name); }
}
