// Stand-in for AndroidX core: FontRequest.
package unnamed;

public final class LoaderOptions {
    public final String providerAuthority, providerPackage, query;

    public LoaderOptions(String providerAuthority, String providerPackage, String query) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
    }
}
