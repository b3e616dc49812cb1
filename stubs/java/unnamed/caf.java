// Stand-in for the protobuf-lite runtime: DefaultInstanceBasedParser under another name.
package unnamed;

public class caf extends DefaultInstanceParser {
    public caf(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
