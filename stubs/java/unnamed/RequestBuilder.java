// Stand-in for the HTTP client library: another name of HttpCall (a GET built by RequestFactory.newRequest).
package unnamed;

public final class RequestBuilder extends HttpCall {
  RequestBuilder(String method, RequestUrl url, StreamingBody body) { super(method, url, body); }
}
