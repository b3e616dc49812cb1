// Stand-in for the protobuf-lite runtime: Parser under another name.
package unnamed;

public interface ccv extends Parser {}
