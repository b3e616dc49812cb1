package unnamed;

/** The cloud trait service's descriptor holder under another name (see GrpcSupport). */
public final class LycraServiceClient extends GrpcSupport {
}
