/*
 * Turns reply messages from the cast authentication service into callback calls on the main
 * thread. Codes 4, 5 and 6 each carry one string: a device id, a certificate chain or a JWT. All
 * three go to the same success callback, so the caller must know which request it sent. Codes 7,
 * 8, 9 and 12 carry an errorInfo string. A "registrationNotComplete" value schedules a delayed
 * retry, while any other error or unknown code ends in the error callback with
 * ERROR_REQUEST_FAILED.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class CastAuthIncomingHandler extends Handler {
    private final FailureCallback errorCallback;
    public final FailureCallback retryCallback;
    private final FailureCallback successCallback;

    public CastAuthIncomingHandler(FailureCallback successCallback, FailureCallback errorCallback, FailureCallback retryCallback) {
        // Bound to the main looper, so every callback below runs on the main thread whichever
        // thread sends the message.
        super(Looper.getMainLooper());
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.retryCallback = retryCallback;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle data;
        switch (msg.what) {
            case 4:
                data = msg.getData();
                String castDeviceId = data.getString("castDeviceID");
                // Throws NullPointerException when the bundle lacks the key, so the callback never
                // receives null; the same check follows each read below.
                castDeviceId.getClass();
                CastAuthServiceClient.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$IncomingHandler", "handleMessage", 119, "CastAuthServiceClient.java").log("Received cast device id: %s", castDeviceId);
                this.successCallback.onResult(castDeviceId);
                return;
            case 5:
                data = msg.getData();
                String certAndChain = data.getString("certAndChain");
                certAndChain.getClass();
                CastAuthServiceClient.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$IncomingHandler", "handleMessage", 130, "CastAuthServiceClient.java").log("Received cert and chain");
                this.successCallback.onResult(certAndChain);
                return;
            case 6:
                data = msg.getData();
                String jwt = data.getString("jwt");
                jwt.getClass();
                CastAuthServiceClient.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$IncomingHandler", "handleMessage", 124, "CastAuthServiceClient.java").log("Received jwt");
                this.successCallback.onResult(jwt);
                return;
            case 7:
            case 8:
            case 9:
            case 12:
                String errorInfo = msg.getData().getString("errorInfo");
                // Only this exact errorInfo avoids failure; null or any other value breaks out to
                // the shared failure path below the switch.
                if ("registrationNotComplete".equals(errorInfo)) {
                    CastAuthServiceClient.LOGGER.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$IncomingHandler", "handleMessage", 141, "CastAuthServiceClient.java").log("Registration not complete, retrying in %s secs", CastAuthServiceClient.TIMEOUT.getSeconds());
                    // Posts a SwitchRunnable with code 12 after TIMEOUT, 60,000 ms, and returns
                    // without calling either callback.
                    new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 12), CastAuthServiceClient.TIMEOUT.toMillis());
                    return;
                }
                break;
        }
        CastAuthServiceClient.LOGGER.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$IncomingHandler", "handleMessage", 150, "CastAuthServiceClient.java").log("Unhandled message: %s", msg.what);
        this.errorCallback.onResult(CastAuthError.ERROR_REQUEST_FAILED);
    }
}
