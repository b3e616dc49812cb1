package unnamed;

import java.time.Duration;

/**
 * Every operation except getState is asynchronous. getState returns the current DockInfo directly.
 */
public interface DockClient {
    ListenableFuture checkStatus();

    ListenableFuture close();

    ListenableFuture fetchSetting(String name);

    DockInfo getState();

    ListenableFuture flush();

    ListenableFuture requestTimeSync();

    ListenableFuture setCheckInterval(Duration duration);

    ListenableFuture setScreenInteractive(boolean interactive);

    ListenableFuture setStatus(String status);

    ListenableFuture reportEvent(String eventName);
}
