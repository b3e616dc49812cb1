// Stand-in for the HTTP client library: the request factory (builds GET and POST calls).
package unnamed;

public final class HttpRequestFactory {
  public HttpCall newRequest(GenericUrl url) { return new HttpCall("GET", url, null); }
  public HttpCall buildGetCall(GenericUrl url) { return new HttpCall("GET", url, null); }
  public HttpCall buildPostCall(GenericUrl url, StreamingContent body) { return new HttpCall("POST", url, body); }
  public HttpCall createRequest(GenericUrl url, StreamingContent body) { return buildPostCall(url, body); }
}
