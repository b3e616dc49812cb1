// Stand-in for the gRPC runtime: Metadata under its short name (see Request).
package unnamed;

public class cjb extends Request {
}
