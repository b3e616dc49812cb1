package unnamed;

interface UpdateSource {
    UpdateData getUpdate();

    void start();

    void setStatus(String status);

    boolean isReady();
}
