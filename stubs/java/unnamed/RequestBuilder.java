// Stand-in for the HTTP client library: another name of HttpCall (a GET built by RequestFactory.newRequest).
package unnamed;

public final class RequestBuilder extends HttpCall {
  RequestBuilder(RequestUrl url) { super("GET", url, null); }
}
