/*
 * Runs one deferred action chosen by kind, casting the shared target to the type that action
 * needs; a kind paired with the wrong target fails with ClassCastException. The cases cover font
 * refresh, auto-scrolling a list, delivering a pending LiveData value, showing the soft keyboard,
 * preference UI updates, and dock status and identity requests built as protobuf messages. Some
 * cases post this same task again, on the view's animation loop or through postDelayed, so one
 * instance can run many times until its stop condition holds.
 */
package unnamed;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

/**
 * Runnable that performs one of several deferred actions on its target, selected by {@code kind}.
 */
public final class DispatchTask implements Runnable {

    /**
     * The object the selected action works on; its runtime type must match what kind expects.
     */
    final Object target;
    /**
     * Values 0 through 19 select an explicit case; any other value runs the default branch, which
     * sends a dock identity request.
     */
    private final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0: the target is a FontRequestCallback, and its resultHolder is refreshed
                // only when it is set.
                Object resultHolder = ((FontRequestCallback) target).resultHolder;
                if (resultHolder != null) {
                    ((Refreshable) resultHolder).refresh();
                }
                return;
            case 1:
                ((Refreshable) target).refresh();
                return;
            case 2:
                // Kind 2 drives one frame of auto-scrolling and does nothing once animating is
                // false.
                AutoScrollHelper scrollAnimator = (AutoScrollHelper) target;
                if (scrollAnimator.animating) {
                    // needsReset restarts the ramp: the start and last-frame times become now,
                    // stopTime of -1 marks that no stop has been requested, and rampValue goes to
                    // 0.5.
                    if (scrollAnimator.needsReset) {
                        scrollAnimator.needsReset = false;
                        ClampedScroller scrollState = scrollAnimator.scrollState;
                        scrollState.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.stopTime = -1;
                        scrollState.lastFrameTime = scrollState.startTime;
                        scrollAnimator.scrollState.rampValue = 0.5f;
                    }
                    ClampedScroller scrollState = scrollAnimator.scrollState;
                    // Scrolling continues while no stop is set (stopTime <= 0) or while still
                    // within rampDownDuration after the stop. For example, stopTime 1000 with
                    // rampDownDuration 500 keeps it running until time 1500.
                    if (scrollState.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollState.stopTime + scrollState.rampDownDuration) {
                        // When the target can no longer scroll, animating is cleared and the task
                        // is not posted again, which ends the loop.
                        if (scrollAnimator.canScroll()) {
                            // A synthetic ACTION_CANCEL is sent to the view once, so the touch
                            // gesture in progress is cancelled before scrolling takes over; the
                            // event is recycled after dispatch.
                            if (scrollAnimator.needsCancel) {
                                scrollAnimator.needsCancel = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                                scrollAnimator.view.onTouchEvent(cancelEvent);
                                cancelEvent.recycle();
                            }
                            // A lastFrameTime of 0 means the ramp was never started; the reset
                            // branch above sets it to a real time.
                            if (scrollState.lastFrameTime == 0) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float value = scrollState.getValueAt(currentAnimationTimeMillis);
                            float factor = -4.0f;
                            float elapsed = (float) (currentAnimationTimeMillis - scrollState.lastFrameTime);
                            // lastFrameTime advances before the scroll, so the next frame measures
                            // only its own elapsed time.
                            scrollState.lastFrameTime = currentAnimationTimeMillis;
                            // The scroll amount is elapsed × (4v − 4v²) × velocity, where v is the
                            // ramp value. For example, v = 0.5 and 16 ms elapsed give 16 × 1 ×
                            // velocity, so a velocity of 2 scrolls by 32 after truncation to int.
                            ListViewCompat.scrollListBy(scrollAnimator.scrollTarget, (int) ((elapsed * ((factor * value * value) + (value * 4.0f))) * scrollState.velocity));
                            // Posting on the animation loop runs this same task again on the next
                            // frame.
                            ViewCompat.postOnAnimation(scrollAnimator.view, this);
                            return;
                        }
                        scrollAnimator.animating = false;
                        return;
                    }
                    // The ramp-down window has passed, so the loop stops.
                    scrollAnimator.animating = false;
                    return;
                }
                return;
            case 3:
                ((SelectionHandler) target).updateSelection(0);
                return;
            case 4:
                Object pendingValue;
                // Kind 4 takes the pending value under the LiveData lock and resets it to
                // EMPTY_VALUE, then delivers the taken value through setValue outside the lock.
                synchronized (((LiveData) target).lock)
                {
                    pendingValue = ((LiveData) target).pendingValue;
                    ((LiveData) target).pendingValue = LiveData.EMPTY_VALUE;
                }
                ((LiveData) target).setValue(pendingValue);
                return;
            case 5:
                // Kind 5 keeps trying to show the soft keyboard for 1000 ms of thread time after
                // showRequestTime; a value of -1 means no request is pending. For example, a
                // request at 5000 is retried until 6000.
                EditTextPreferenceDialogFragmentCompat focusedInputFragment = (EditTextPreferenceDialogFragmentCompat) target;
                long requestTime = focusedInputFragment.showRequestTime;
                if (requestTime != -1 && SystemClock.currentThreadTimeMillis() < requestTime + 1000) {
                    EditText editText = focusedInputFragment.editText;
                    if (editText != null && editText.isFocused()) {
                        // On success the request is cleared. On failure any earlier post of the
                        // runnable is removed and it is posted again 50 ms later, so only one
                        // retry is queued.
                        if (((InputMethodManager) focusedInputFragment.editText.getContext().getSystemService("input_method")).showSoftInput(focusedInputFragment.editText, 0)) {
                            focusedInputFragment.clearShowRequest();
                            return;
                        }
                        focusedInputFragment.editText.removeCallbacks(focusedInputFragment.showSoftInputRunnable);
                        focusedInputFragment.editText.postDelayed(focusedInputFragment.showSoftInputRunnable, 50L);
                        return;
                    }
                    // If the EditText is missing or not focused, the request is cleared rather
                    // than retried.
                    focusedInputFragment.clearShowRequest();
                    return;
                }
                return;
            case 6:
                // Kind 6 reports the preference RecyclerView as a view available to take focus.
                RecyclerView recyclerView = ((PreferenceFragmentCompat) target).recyclerView;
                recyclerView.focusableViewAvailable(recyclerView);
                return;
            case 7:
                ((PreferenceGroupAdapter) target).updatePreferences();
                return;
            case 8:
                // Kinds 8 through 11 each call beginRequestDcsStatus(0, startDelay) on the target.
                DcsConfigurationManager dcsConfigurationManager = (DcsConfigurationManager) target;
                dcsConfigurationManager.beginRequestDcsStatus(0, dcsConfigurationManager.startDelay);
                return;
            case 9:
                DcsConfigurationManager dcsConfigurationManager2 = (DcsConfigurationManager) target;
                dcsConfigurationManager2.beginRequestDcsStatus(0, dcsConfigurationManager2.startDelay);
                return;
            case 10:
                DcsConfigurationManager dcsConfigurationManager3 = (DcsConfigurationManager) target;
                dcsConfigurationManager3.beginRequestDcsStatus(0, dcsConfigurationManager3.startDelay);
                return;
            case 11:
                DcsConfigurationManager dcsConfigurationManager4 = (DcsConfigurationManager) target;
                dcsConfigurationManager4.beginRequestDcsStatus(0, dcsConfigurationManager4.startDelay);
                return;
            case 12:
                // Kinds 12 and 13 each call requestDockIdentity(0, retryInterval) on the target.
                DcsConfigurationManager dcsConfigurationManager5 = (DcsConfigurationManager) target;
                dcsConfigurationManager5.requestDockIdentity(0, dcsConfigurationManager5.retryInterval);
                return;
            case 13:
                DcsConfigurationManager dcsConfigurationManager6 = (DcsConfigurationManager) target;
                dcsConfigurationManager6.requestDockIdentity(0, dcsConfigurationManager6.retryInterval);
                return;
            case 14:
                DcsConfigurationStream dcsConfigurationStream = (DcsConfigurationStream) target;
                // Kind 14 requires state 1 and moves it to 2 before opening a stream;
                // Preconditions.checkState throws IllegalStateException otherwise.
                Preconditions.checkState(dcsConfigurationStream.state == 1, "Incorrect State.");
                dcsConfigurationStream.state = 2;
                dcsConfigurationStream.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "requestDcsStatus", 123, "DcsConfigurationStream.java").log("Sending DcsStatus request.");
                dcsConfigurationStream.currentStream = dcsConfigurationStream.dockCommunication.openStream();
                // The target itself, cast to StreamListener, becomes the stream's listener.
                dcsConfigurationStream.currentStream.setListener((StreamListener) target);
                GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
                GeneratedMessageLiteBuilder payloadBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
                DcsStatusType dcsStatusType = DcsStatusType.DEFAULT_INSTANCE;
                // Protobuf-lite builders must copy their instance before writing when it is not
                // mutable; the same guard comes before each direct field write below.
                if (!payloadBuilder.instance.isMutable()) {
                    payloadBuilder.copyOnWrite();
                }
                MessageCatalog versionedPayload = (MessageCatalog) payloadBuilder.instance;
                // getClass() serves as a null check, throwing NullPointerException before a null
                // payload could be stored.
                dcsStatusType.getClass();
                versionedPayload.payload = dcsStatusType;
                // version must be set together with entries; both mark which command the payload
                // carries.
                versionedPayload.payloadCase = 7;
                // The inner message is packed into an Any, which becomes the DcsStatusRequest
                // payload.
                Any packedPayload = ProtoUtils.pack(payloadBuilder.build());
                if (!requestBuilder.instance.isMutable()) {
                    requestBuilder.copyOnWrite();
                }
                DcsStatusRequest dcsStatusRequest = (DcsStatusRequest) requestBuilder.instance;
                packedPayload.getClass();
                dcsStatusRequest.payload = packedPayload;
                dcsStatusRequest.payloadCase = 5;
                DcsStatusRequest statusRequest = (DcsStatusRequest) requestBuilder.build();
                // If sendRequest fails, the state returns to 1 and statusFuture completes with
                // null, so the state check passes for a later request.
                if (dcsConfigurationStream.currentStream.sendRequest(statusRequest)) {
                    return;
                }
                dcsConfigurationStream.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "requestDcsStatus", 136, "DcsConfigurationStream.java").log("Failed to send DcsStatusRequest.");
                dcsConfigurationStream.state = 1;
                dcsConfigurationStream.statusFuture.set(null);
                return;
            case 15:
                ((DeviceConnectionManager) target).otaUpdater.start();
                return;
            case 16:
                // Kind 16 logs the loss, disconnects, then reports CONNECTION_LOST to the status
                // listener, in that order.
                DeviceConnectionManager.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "lambda$enableInauthenticFeatures$6", 380, "DeviceConnectionManager.java").log("Lost connection to the dock.");
                ((DeviceConnectionManager) target).disconnect();
                ((DeviceConnectionManager) target).statusListener.onStatus(ConnectionState2.CONNECTION_LOST);
                return;
            case 17:
                ((DockConnectivityManager) target).checkStatus();
                return;
            case 18:
                ((DockConnectivityManager) target).requestTimeSync();
                return;
            case 19:
                DockConnectivityManager dockConnectivityManager = (DockConnectivityManager) target;
                // Kind 19 acts only while updatesEnabled is set: it closes the manager and then
                // runs onDone.
                if (dockConnectivityManager.updatesEnabled) {
                    DockConnectivityManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockConnectivityManager", "onStatusTimeout", 146, "DockConnectivityManager.java").log("Timeout waiting for dock response.");
                    dockConnectivityManager.close();
                    dockConnectivityManager.onDone.run();
                    return;
                }
                return;
            default:
                // The default branch wraps a DockIdentityRequest in the same two layers as kind
                // 14. It starts a SingleMessageExchange with the target's executor, its
                // communication object and two IdentityCallback instances (kinds 5 and 6), and
                // stores the exchange on the target.
                DockIdentityExchange dockIdentityExchange = (DockIdentityExchange) target;
                DockIdentityExchange.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockIdentityExchange", "requestDockIdentity", 56, "DockIdentityExchange.java").log("Sending DockIdentity request.");
                ListeningScheduledExecutorService taskExecutor = dockIdentityExchange.executor;
                Timeout clock = dockIdentityExchange.dockCommunication;
                IdentityCallback responseCallback = new IdentityCallback(target, 5);
                IdentityCallback failureCallback = new IdentityCallback(target, 6);
                GeneratedMessageLiteBuilder identityRequestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
                GeneratedMessageLiteBuilder identityPayloadBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
                DockIdentityRequest dockIdentityType = DockIdentityRequest.DEFAULT_INSTANCE;
                if (!identityPayloadBuilder.instance.isMutable()) {
                    identityPayloadBuilder.copyOnWrite();
                }
                MessageCatalog versionedPayload2 = (MessageCatalog) identityPayloadBuilder.instance;
                dockIdentityType.getClass();
                versionedPayload2.payload = dockIdentityType;
                versionedPayload2.payloadCase = 10;
                Any packedIdentityPayload = ProtoUtils.pack(identityPayloadBuilder.build());
                if (!identityRequestBuilder.instance.isMutable()) {
                    identityRequestBuilder.copyOnWrite();
                }
                DcsStatusRequest dcsStatusRequest3 = (DcsStatusRequest) identityRequestBuilder.instance;
                packedIdentityPayload.getClass();
                dcsStatusRequest3.payload = packedIdentityPayload;
                dcsStatusRequest3.payloadCase = 5;
                dockIdentityExchange.exchange = SingleMessageExchange.create(taskExecutor, clock, responseCallback, failureCallback, (DcsStatusRequest) identityRequestBuilder.build());
                return;
        }
    }

    /**
     * kind and target are stored as given; nothing is checked until run() casts the target.
     */
    public DispatchTask(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    public DispatchTask(Object target, int kind, byte[] bArr)
    {
        this.kind = kind;
        this.target = target;
    }
}
