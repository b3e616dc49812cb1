package unnamed;

interface UpdateSource {
    ByteString getUpdateHash();

    void close();

    void setServerUrl(String serverUrl);

    boolean isComplete();

    default boolean isLastChunk() {
        return isComplete();
    }

    default ByteString getUpdateToken() {
        return getUpdateHash();
    }

    default ByteString digest() {
        return getUpdateHash();
    }
}
