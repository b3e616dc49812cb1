// Stand-in for the HTTP client library: the request factory (builds GET and POST calls).
package unnamed;

public final class HttpRequestFactory {
  public HttpRequest buildGetRequest(GenericUrl url) { return new HttpRequest("GET", url, null); }
  public HttpRequest buildPostRequest(GenericUrl url, StreamingContent body) { return new HttpRequest("POST", url, body); }
}
