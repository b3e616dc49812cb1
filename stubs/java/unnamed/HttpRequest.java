// Stand-in for the HTTP client library: another name of RequestUrl.
package unnamed;

public final class HttpRequest extends RequestUrl {
  public HttpRequest(String url) { super(url); }
}
