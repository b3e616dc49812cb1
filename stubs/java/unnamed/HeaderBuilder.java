// Stand-in for the HTTP client library: another name of RequestHeaders.
package unnamed;

public final class HeaderBuilder extends RequestHeaders {}
