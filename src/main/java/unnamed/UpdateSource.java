/*
 * Contract for an update source; by default its token is its update hash.
 */
package unnamed;

interface UpdateSource {
    ByteString getUpdateHash();

    void close();

    void setServerUrl(String serverUrl);

    boolean isComplete();

    default ByteString getUpdateToken() {
        return getUpdateHash();
    }
}
