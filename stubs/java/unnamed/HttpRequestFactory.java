// Stand-in for the HTTP client library (google-http-client): HttpRequestFactory (builds GET and POST requests).
package unnamed;

public final class HttpRequestFactory {
  public HttpRequest buildGetRequest(GenericUrl url) { return new HttpRequest("GET", url, null); }
  public HttpRequest buildPostRequest(GenericUrl url, StreamingContent body) { return new HttpRequest("POST", url, body); }
}
