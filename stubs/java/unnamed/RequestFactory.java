// Stand-in for the HTTP client library: the request factory (builds GET and POST calls).
package unnamed;

public final class RequestFactory {
  public RequestBuilder newRequest(HttpRequest url) { return new RequestBuilder("GET", url, null); }
  public HttpCall buildGetCall(RequestUrl url) { return new HttpCall("GET", url, null); }
  public HttpCall buildPostCall(RequestUrl url, StreamingBody body) { return new HttpCall("POST", url, body); }
  public HttpCall createRequest(RequestUrl url, StreamingBody body) { return buildPostCall(url, body); }
}
