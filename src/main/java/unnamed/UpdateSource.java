package unnamed;

interface UpdateSource {
    UpdateData getUpdate();

    void start();

    void setServerUrl(String serverUrl);

    boolean isReady();

    default boolean isLastChunk() {
        return isReady();
    }

    default ByteData getUpdateToken() {
        return (ByteData) getUpdate();
    }

    default cas digest() {
        return getUpdate();
    }
}
