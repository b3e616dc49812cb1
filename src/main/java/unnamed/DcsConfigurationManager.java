/*
 * Drives the DCS configuration flow for a dock. It first requests the dock's DCS status; when that
 * status is missing or stale, it gets the dock identity, downloads the configuration over HTTP to
 * a file and hands that file on. Each step runs as a task on the decorated executor and reports
 * back through DcsCallback, which picks the next step, while listener receives a DcsEvent at each
 * outcome. DcsCallback reads executor, futureTracker and listener directly. Because the flow
 * starts in the constructor, creating an instance begins dock and network traffic.
 */
package unnamed;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;
import java.time.Duration;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class DcsConfigurationManager {
    public static final Duration DEFAULT_STATUS_REFRESH_INTERVAL;
    public static final GoogleLogger LOG;
    private static final Duration DOWNLOAD_RETRY_DELAY;
    public static final Duration RETRY_DELAY;
    public static final Duration STATUS_REFRESH_INTERVAL;
    public static final Duration STATUS_VALIDITY;
    private final Context context;
    private final HttpRequestFactory httpClient;
    public final FailureCallback listener;
    public final Duration retryInterval;
    public final Duration startDelay;
    public final ListeningScheduledExecutorService executor;
    public final ListenableFutureTracker futureTracker;
    public final DcsConfigurationStream dcsStream;
    private final DockIdentityExchange dockIdentityExchange;

    /**
     * The executor is decorated once and shared by the tracker, the stream and the exchange. The
     * last line starts the flow with a retry count of 0 and startDelay as the interval: the status
     * request is submitted at once, and startDelay sets only how long the first retry waits.
     */
    public DcsConfigurationManager(final Context context, final ListeningScheduledExecutorService taskExecutor, final HttpRequestFactory httpClient, final Timeout dockCommunication, final FailureCallback listener, final Duration retryInterval, final Duration startDelay) {
        this.context = context;
        this.httpClient = httpClient;
        this.listener = listener;
        this.retryInterval = retryInterval;
        this.startDelay = startDelay;
        this.executor = ListeningDecorator.decorate(taskExecutor);
        this.futureTracker = new ListenableFutureTracker(this.executor);
        this.dcsStream = new DcsConfigurationStream(this.executor, dockCommunication);
        this.dockIdentityExchange = new DockIdentityExchange(this.executor, dockCommunication);
        this.beginRequestDcsStatus(0, startDelay);
    }

    /**
     * Requires dcsStream.state to be 1, otherwise it throws IllegalStateException. A fresh
     * statusFuture is installed before the stream task is submitted, and a kind-1 DcsCallback,
     * which takes the status branch, is attached to that future.
     */
    public final void beginRequestDcsStatus(final int retryCount, final Duration duration) {
        Preconditions.checkState(true, "Invalid stream.");
        final DcsConfigurationStream dcsStream = this.dcsStream;
        Preconditions.checkState(dcsStream.state == 1, "Incorrect State.");
        dcsStream.statusFuture = SettableFuture.create();
        DcsConfigurationStream.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "beginRequestDcsStatus", 113, "DcsConfigurationStream.java").log("Starting requesting DcsStatus.");
        dcsStream.pendingTasks.trackFuture(dcsStream.executor.submit(new DispatchTask(dcsStream, 14)));
        this.futureTracker.trackFutureOnSuccess(dcsStream.statusFuture, new DcsCallback(this, retryCount, duration, 1));
    }

    public final void downloadDcsConfigs(final DockIdentityValue dockIdentity) {
        UrlBuilder urlBuilder;
        // buildType 5 selects the clients3 host; every other build type uses clients5.
        if (dockIdentity.buildType == 5) {
            urlBuilder = UrlBuilder.create("https://clients3.google.com/cast/chromecast/device/baseconfig");
        }
        else {
            urlBuilder = UrlBuilder.create("https://clients5.google.com/cast/chromecast/device/baseconfig");
        }
        // Each value goes under its DcsParameter key: the device model under "m", the manufacturer
        // under "M", and so on.
        urlBuilder.addParam(DcsParameter.DEVICE_MODEL.queryKey, dockIdentity.deviceModel);
        urlBuilder.addParam(DcsParameter.MANUFACTURER.queryKey, dockIdentity.manufacturer);
        urlBuilder.addParam(DcsParameter.PRODUCT_NAME.queryKey, dockIdentity.productName);
        urlBuilder.addParam(DcsParameter.BUILD_NUMBER.queryKey, dockIdentity.buildNumber);
        // Connection type, product type and app tags are fixed values rather than coming from the
        // identity.
        urlBuilder.addParam(DcsParameter.CONNECTION_TYPE.queryKey, "unknown");
        // The eng=1 parameter is added only for buildType 3.
        if (dockIdentity.buildType == 3) {
            urlBuilder.addParam(DcsParameter.IS_ENG_BUILD.queryKey, "1");
        }
        urlBuilder.addParam(DcsParameter.RELEASE_CHANNEL.queryKey, dockIdentity.releaseChannel);
        urlBuilder.addParam(DcsParameter.PRODUCT_TYPE.queryKey, "1");
        urlBuilder.addParam(DcsParameter.SERIAL_NO.queryKey, dockIdentity.serialNo);
        urlBuilder.addParam(DcsParameter.APP_TAGS.queryKey, "1");
        final String url = urlBuilder.toString();
        DcsConfigurationManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "downloadDcsConfigs", 313, "DcsConfigurationManager.java").log("Downloading DCS configuration from URL: %s.", url);
        try {
            final HttpHeaders headerBuilder = new HttpHeaders();
            headerBuilder.setContentType("application/protobuf");
            // The identity's auth headers are copied in after the content type is set.
            dockIdentity.authHeaders.forEach(new HeaderConsumer(headerBuilder));
            final HttpRequest requestBuilder = this.httpClient.buildGetRequest(new GenericUrl(url));
            requestBuilder.headers = headerBuilder;
            final HttpResponse response = requestBuilder.execute();
            // On a non-200 status, the download with the same identity is retried after
            // DOWNLOAD_RETRY_DELAY (one minute) through a DcsDownloader of kind 15, an error atom
            // is written and CONFIG_DOWNLOAD_ERROR is reported.
            if (response.statusCode != 200) {
                DcsConfigurationManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "downloadDcsConfigs", 323, "DcsConfigurationManager.java").logValues(response.statusCode, DcsConfigurationManager.DOWNLOAD_RETRY_DELAY.toMinutes());
                this.futureTracker.trackFuture(this.executor.schedule(new DcsDownloader(this, dockIdentity, 15), DcsConfigurationManager.DOWNLOAD_RETRY_DELAY.toMinutes(), TimeUnit.MINUTES));
                OtaErrorReporter.writeAtom(210009, 4);
                this.listener.onResult(DcsEvent.CONFIG_DOWNLOAD_ERROR);
                return;
            }
            // The response body is saved to the file that FileLocator creates under the name
            // "dcs".
            final File file = FileLocator.createFile(this.context, "dcs");
            final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            // Closes the file stream on failure while keeping the first exception; a close failure
            // is added to it as suppressed.
            try {
                response.download(bufferedOutputStream);
            }
            catch (Throwable e) {
                try {
                    bufferedOutputStream.close();
                }
                catch (Throwable e1) {
                    ErrorLogger.addSuppressed(e, e1);
                }
                throw e;
            }
            bufferedOutputStream.close();
            DcsConfigurationManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "downloadDcsConfigs", 345, "DcsConfigurationManager.java").log("Saved DCS config to file: %s", file.getAbsolutePath());
            // The saved file goes to a DcsDownloader of kind 16 on the executor, and only then is
            // CONFIG_DOWNLOADED reported.
            this.futureTracker.trackFuture(this.executor.submit(new DcsDownloader(this, file, 16)));
            this.listener.onResult(DcsEvent.CONFIG_DOWNLOADED);
            return;
        }
        catch (IOException ex) {
            ErrorLogger.logWithCause(DcsConfigurationManager.LOG.atSevere(), "Failed to download DCS configuration, starting over.", "com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "downloadDcsConfigs", '\u015e', "DcsConfigurationManager.java", ex);
            this.futureTracker.trackFuture(this.executor.schedule(new DispatchTask(this, 11), DcsConfigurationManager.DOWNLOAD_RETRY_DELAY.toMinutes(), TimeUnit.MINUTES));
            OtaErrorReporter.writeAtom(210009, 4);
            this.listener.onResult(DcsEvent.CONFIG_DOWNLOAD_ERROR);
            return;
        }
    }

    public final void requestDockIdentity(final int retryCount, final Duration duration) {
        Preconditions.checkState(true, "Invalid exchange.");
        // The exchange's future is handed to a kind-0 DcsCallback, which receives the identity, or
        // null when the request failed.
        this.futureTracker.trackFutureOnSuccess(this.dockIdentityExchange.begin(), new DcsCallback(this, retryCount, duration, 0));
    }

    static {
        LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager");
        // The validity window is twice the refresh interval, so a status refreshed on schedule is
        // normally checked well before it expires.
        STATUS_VALIDITY = Duration.ofHours(12L);
        DOWNLOAD_RETRY_DELAY = Duration.ofMinutes(1L);
        RETRY_DELAY = Duration.ofMinutes(1L);
        STATUS_REFRESH_INTERVAL = Duration.ofHours(6L);
        DEFAULT_STATUS_REFRESH_INTERVAL = Duration.ofHours(6L);
    }
}
