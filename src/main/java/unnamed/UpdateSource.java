package unnamed;

interface UpdateSource {
    UpdateData getUpdate();

    void start();

    void setServerUrl(String serverUrl);

    boolean isReady();
}
