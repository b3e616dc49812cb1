/*
 * Acts as an UpdateSource that talks to an update server. buildRequest assembles the JSON body of
 * an update check or an event from the dock's identity values, and sendEvent posts such a body to
 * serverUrl with a ten-second timeout. Download progress is kept in atomic counters that
 * isComplete compares, and close and reset clear earlier state through the same SwitchRunnable
 * work, on the executor or on the caller's thread. lastPingTime is the one piece of request state
 * carried between calls, so the ping part of a body depends on when the previous ping was added.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.time.Duration;
import java.time.Instant;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtaSourceOmaha implements UpdateSource {

    public final HttpRequestFactory httpClient;
    public BufferedInputStream packageStream;
    public final Context context;
    public OmahaResponse response;
    public File tempFile;
    /**
     * Atomic so they can be read without locking; isComplete compares bytesRead against
     * totalBytes.
     */
    public final AtomicInteger bytesRead = new AtomicInteger(0);
    public final AtomicInteger totalBytes = new AtomicInteger(0);
    public final AtomicInteger downloadRate = new AtomicInteger(0);
    /**
     * Once set, isComplete reports true whatever the counters hold.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public DockIdentityValue dockIdentity;
    public final ListeningScheduledExecutorService executor;

    private final ListenableFutureTracker futureTracker;
    /**
     * EPOCH marks that no ping has been sent yet, which buildRequest treats as the first request.
     */
    private Instant lastPingTime = Instant.EPOCH;
    public String serverUrl = "https://tools.google.com/service/update2/json";

    public OtaSourceOmaha(Context context, ListeningScheduledExecutorService executor, HttpRequestFactory httpClient) {
        this.context = context;
        this.executor = executor;
        this.futureTracker = new ListenableFutureTracker(executor);
        this.httpClient = httpClient;
    }

    @Override
    public final ByteString getUpdateHash() {
        return ByteString.copyFromUtf8(response.hash);
    }

    @Override
    public final void close() {
        // The cleanup runs later on the executor, with its future kept by futureTracker, so close
        // returns before the work is done.
        futureTracker.track(executor.submit(new SwitchRunnable(this, 8)));
    }

    /** Clears what an earlier check left, the same work as the task close() submits, but inline. */
    public final void reset() {
        new SwitchRunnable(this, 8).run();
    }

    @Override
    public final void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        LOGGER
            .atInfo()
            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "setServerUrl", 239, "OtaSourceOmaha.java")
            .log("setServerUrl: %s", this.serverUrl);
    }

    @Override
    public final boolean isComplete() {
        // Both counters start at 0, so a fresh instance reports complete until totalBytes is
        // raised above bytesRead.
        return stopped.get() || bytesRead.get() >= totalBytes.get();
    }

    /**
     * With a null event it builds an update-check body that carries an update-complete event and,
     * when due, a ping; with an event it builds only that event. Both share the device fields
     * below, and a JSONException yields an empty string, which sendEvent checks for.
     */
    public final String buildRequest(DockIdentityValue deviceInfo, OmahaEvent event) {
        try {
            JSONObject appInfo = new JSONObject();
            if (event == null) {
                JSONObject pingObj = new JSONObject();
                // -1 stands for no previous ping; otherwise this is the count of whole days since
                // it, so 30 hours gives 1 and 20 hours gives 0.
                long daysSinceLastPing = -1;
                if (!Instant.EPOCH.equals(lastPingTime)) {
                    daysSinceLastPing = Duration.between(lastPingTime, Instant.now()).toDays();
                }
                // Ping on the first request, afterwards only once at least a day has passed.
                if (daysSinceLastPing > 0 || daysSinceLastPing == -1) {
                    // Example: a last ping 50 hours ago gives 2, so a and r are both 2; on the
                    // first request both are -1. lastPingTime moves only when a ping is added.
                    long last = daysSinceLastPing > 0 ? daysSinceLastPing : -1L;
                    pingObj.put("a", last);
                    pingObj.put("r", last);
                    pingObj.put("active", true);
                    appInfo.put("ping", pingObj);
                    Instant now = Instant.now();
                    this.lastPingTime = now;
                }
                JSONObject updatecheck = new JSONObject();
                updatecheck.put("targetversionprefix", "");
                appInfo.put("updatecheck", updatecheck);

                JSONObject eventObj = new JSONObject();
                eventObj.put("eventtype", OmahaEventType.UPDATE_COMPLETE.value);
                eventObj.put("eventresult", EventResult.codeOf(3));
                eventObj.put("previousversion", deviceInfo.buildNumber.isEmpty() ? "0.0.0.0" : deviceInfo.buildNumber);
                appInfo.put("event", eventObj);
            } else {
                JSONObject eventObj = new JSONObject();
                eventObj.put("eventtype", event.type.value);
                eventObj.put("eventresult", EventResult.codeOf(event.result));
                // errorcode is added for every result except 2.
                if (event.result != 2) eventObj.put("errorcode", 0);
                appInfo.put("event", eventObj);
            }

            appInfo.put("version", deviceInfo.buildNumber);
            appInfo.put("lang", "");
            appInfo.put("track", deviceInfo.virtualReleaseChannel);
            appInfo.put("board", deviceInfo.board);
            appInfo.put("manufacturer", deviceInfo.manufacturer);
            appInfo.put("system_release_channel", deviceInfo.releaseChannel);
            appInfo.put("extra_version", "0");
            appInfo.put("hardware_class", deviceInfo.deviceModel);

            String appId = "{OMAHA_APP_ID_DEFAULT}";
            // The app id depends only on releaseChannel; any channel other than beta-channel or
            // stable-channel keeps the default.
            if (deviceInfo.releaseChannel.equals("beta-channel")) appId = "{OMAHA_APP_ID_BETA}";
            else if (deviceInfo.releaseChannel.equals("stable-channel")) appId = "{OMAHA_APP_ID_STABLE}";
            appInfo.put("appid", appId);

            // Requests on stable-channel leave out serial_num and mac_addr; all other channels
            // send the serial and a fixed MAC value.
            if (!deviceInfo.releaseChannel.equals("stable-channel")) {
                appInfo.put("serial_num", deviceInfo.serialNo);
                appInfo.put("mac_addr", "00:00:00:00:00:00");
            }

            JSONObject osObj = new JSONObject();
            osObj.put("version", deviceInfo.buildNumber);
            osObj.put("platform", "Linux");
            osObj.put("sp", "");

            JSONObject gupdateObj = new JSONObject();
            gupdateObj.put("os", osObj);
            gupdateObj.put("app", appInfo);
            gupdateObj.put("ismachine", true);
            gupdateObj.put("protocol", "2.0");
            gupdateObj.put("updaterversion", "0.1.1.1");
            gupdateObj.put("updater", "GoogleTvEureka");
            gupdateObj.put("xmlns", "http://www.google.com/update2/response");

            // The finished body nests app and os under gupdate, inside one top-level object.
            JSONObject requestObj = new JSONObject();
            requestObj.put("gupdate", gupdateObj);
            return requestObj.toString();
        } catch (JSONException exception) {
            ErrorLogger.logWithCause(LOGGER.atSevere(), "Error creating Omaha Request.", "com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "buildRequest", '\u01db', "OtaSourceOmaha.java", exception);
            return "";
        }
    }

    /**
     * Failures are only logged: nothing is returned or retried, and a body that failed to build is
     * never sent.
     */
    public final void sendEvent(DockIdentityValue deviceInfo, OmahaEventType eventType) {
        String body = buildRequest(deviceInfo, new OmahaEvent(eventType));
        if (body.isEmpty()) {
            LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "sendEvent", 363, "OtaSourceOmaha.java").log("Invalid request body generated.");
            return;
        }
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "sendEvent", 367, "OtaSourceOmaha.java").log("Sending Omaha event request: \n%s", body);
        HttpHeaders options = new HttpHeaders();
        options.setContentType("application/json");
        options.setDefaults();
        options.setContentLength(body.length());
        OmahaRequestBody requestBody = new OmahaRequestBody(body);
        try {
            HttpRequest call = httpClient.buildPostRequest(new GenericUrl(serverUrl), requestBody);
            call.options = options;
            // REQUEST_TIMEOUT of 10 seconds becomes 10000 milliseconds.
            call.setTimeout((int) REQUEST_TIMEOUT.toMillis());
            // This local response shadows the field of the same name, so sending an event never
            // changes the stored response.
            HttpResponse response = call.execute();
            // Any status other than 200 is logged as an error, and the response body is not read.
            if (response.statusCode != 200) {
                LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "sendEvent", 384, "OtaSourceOmaha.java").log("Error sending event: %d", response.statusCode);
            }
        } catch (IOException exception) {
            LOGGER.atSevere().withCause(exception).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "sendEvent", 387, "OtaSourceOmaha.java").log("Failed to send Omaha event: %s.", eventType);
        }
    }

    public static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha");
    public static final Duration REQUEST_TIMEOUT = Duration.ofSeconds(10);
}
