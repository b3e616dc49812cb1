// Stand-in for AndroidX core: FontRequest.
package unnamed;

public final class FontRequest {
}
