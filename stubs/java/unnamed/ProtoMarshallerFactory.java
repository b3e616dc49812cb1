// Stand-in for the gRPC runtime: ProtoLiteUtils under another name (see Marshallers).
package unnamed;

public final class ProtoMarshallerFactory extends Marshallers {
}
