package unnamed;

interface UpdateSource {
    ByteString getUpdate();

    void start();

    void setServerUrl(String serverUrl);

    boolean isReady();

    default boolean isLastChunk() {
        return isReady();
    }

    default ByteString getUpdateToken() {
        return (ByteString) getUpdate();
    }

    default ByteString digest() {
        return getUpdate();
    }
}
