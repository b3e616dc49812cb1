// Stand-in for the gRPC runtime: AbstractStub.StubFactory under another name (see ChannelConfig).
package unnamed;

public final class LycraStubFactory extends ChannelConfig {
    public LycraStubFactory(int kind) {
        super(kind);
    }
}
