// Stand-in for the HTTP client library: the request factory (builds GET and POST calls).
package unnamed;

public final class HttpRequestFactory {
  public HttpRequest newRequest(GenericUrl url) { return new HttpRequest("GET", url, null); }
  public HttpRequest buildGetCall(GenericUrl url) { return new HttpRequest("GET", url, null); }
  public HttpRequest buildPostCall(GenericUrl url, StreamingContent body) { return new HttpRequest("POST", url, body); }
  public HttpRequest createRequest(GenericUrl url, StreamingContent body) { return buildPostCall(url, body); }
}
