/*
 * Builds the dock start-up requests and sends them over the connection as SingleMessageExchange
 * calls. Each request nests a payload message in a MessageCatalog envelope, packs that envelope
 * into an Any, and places the Any in a DcsStatusRequest with payload case 5. requestAuthentication
 * and requestHgsId do no sending themselves: they only queue SwitchRunnable tasks on the executor,
 * tracked by the sequencer. The two send methods store their pending exchange in activeRequest.
 * completeInitialization reports the connection state from dockInfo and networkState, then clears
 * activeRequest and completes result with dockInfo, so dockInfo and result must be set before it
 * runs.
 */
package unnamed;

import android.util.Base64;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;
import java.time.Duration;

import java.security.SecureRandom;

/**
 * Runs the dock start-up exchanges (authentication, the Hgs Id request, connection state) and
 * finally completes result with dockInfo.
 */
public final class DockInitialization {
    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/DockInitialization");
    /**
     * LOG is the same logger instance under a second name; both log under the DockInitialization
     * class name.
     */
    public static final GoogleLogger LOG = logger;
    /**
     * Both exchanges built with createWithTimeout use this one-minute limit through the timeout
     * field; reportConnectionState creates its exchange without it.
     */
    private static final Duration TIMEOUT = Duration.ofMinutes(1);
    /**
     * Read by reportConnectionState for the authenticated flag and handed to result by
     * completeInitialization; nothing in this class assigns it.
     */
    public DockInfo dockInfo;
    /**
     * Holds the UTF-8 bytes of the Base64 text of the latest random token; each
     * sendAuthenticationRequest replaces it.
     */
    public ByteString authToken;
    public int retryCount;
    /**
     * Holds the pending exchange from the latest send method; completeInitialization sets it back
     * to null.
     */
    public SingleMessageExchange activeRequest;
    /**
     * Completed with dockInfo by completeInitialization; this class never creates it, so it must
     * be supplied before that call.
     */
    public SettableFuture result;
    public final DockAuthenticator authenticator;
    public final Timeout connection;
    public final DockSettingsManager settings;
    public NetworkState networkState;
    public final ListeningScheduledExecutorService executor;
    /**
     * Tracks the futures of the tasks that the two request methods submit to executor.
     */
    public final ListenableFutureTracker sequencer;
    public final Duration timeout;

    /**
     * Only taskExecutor is null-checked, with a NullPointerException at once; the other
     * dependencies are stored unchecked.
     */
    public DockInitialization(ListeningScheduledExecutorService taskExecutor, Timeout connection, DockAuthenticator authenticator, DockSettingsManager settings, NetworkState networkState) {
        this.retryCount = 0;
        this.timeout = TIMEOUT;
        this.executor = Preconditions.checkNotNull(taskExecutor);
        this.sequencer = new ListenableFutureTracker(this.executor);
        this.connection = connection;
        this.authenticator = authenticator;
        this.settings = settings;
        this.networkState = networkState;
    }

    /**
     * Submits SwitchRunnable with the value 2 to the executor and registers the future with the
     * sequencer; requestHgsId does the same with the value 0.
     */
    public final void requestAuthentication() {
        this.sequencer.track(this.executor.submit(new SwitchRunnable(this, 2)));
    }

    public final void requestHgsId() {
        this.sequencer.track(this.executor.submit(new SwitchRunnable(this, 0)));
    }

    public final void completeInitialization() {
        // dockInfo must already be set, because reportConnectionState reads dockInfo.authenticated
        // and result is completed with it.
        logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "complteInitialization", 288, "DockInitialization.java").log("Completed initialization.");
        // The state report goes out before activeRequest is cleared and result is completed.
        this.reportConnectionState();
        this.activeRequest = null;
        this.result.set(this.dockInfo);
    }

    public final void sendAuthenticationRequest() {
        logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "sendAuthenticationRequest", 166, "DockInitialization.java").log("Authenticating.");
        // 256 random bytes become a 344-character token (86 groups of 4), with NO_WRAP so
        // the string holds no line breaks.
        final byte[] tokenBytes = new byte[256];
        // A new SecureRandom fills all 256 bytes on each call, so every authentication attempt
        // sends a fresh token.
        new SecureRandom().nextBytes(tokenBytes);
        this.authToken = ByteString.copyFromUtf8(Base64.encodeToString(tokenBytes, Base64.NO_WRAP));
        // The request is built from the inside out: first the AuthenticationRequest, then the
        // MessageCatalog envelope around it, then an Any, then the outer DcsStatusRequest.
        final GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
        final GeneratedMessageLiteBuilder envelopeBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
        final GeneratedMessageLiteBuilder authBuilder = AuthenticationRequest.DEFAULT_INSTANCE.createBuilder();
        final ByteString authToken = this.authToken;
        // Fields are written straight into the builder's instance, so copyOnWrite must run first
        // whenever that instance is not mutable; the same guard comes before every direct field
        // write in these files.
        if (!authBuilder.instance.isMutable()) {
            authBuilder.copyOnWrite();
        }
        final AuthenticationRequest authRequest = (AuthenticationRequest)authBuilder.instance;
        // getClass() throws NullPointerException on a null value, so a null token is never stored
        // in the message.
        authToken.getClass();
        authRequest.token = authToken;
        final AuthenticationRequest builtAuthRequest = (AuthenticationRequest)authBuilder.build();
        if (!envelopeBuilder.instance.isMutable()) {
            envelopeBuilder.copyOnWrite();
        }
        final MessageCatalog envelope = (MessageCatalog)envelopeBuilder.instance;
        builtAuthRequest.getClass();
        envelope.payload = builtAuthRequest;
        // Each envelope here sets payloadCase together with payload: 8 goes with AuthenticationRequest,
        // 2 with the empty message, and 15 and 14 in reportConnectionState.
        envelope.payloadCase = 8;
        final MessageCatalog builtEnvelope = (MessageCatalog)envelopeBuilder.build();
        // The built envelope is packed into an Any so that the outer DcsStatusRequest can carry it
        // as its case-5 payload.
        final Any any = ProtoUtils.pack(builtEnvelope);

        if (!requestBuilder.instance.isMutable()) {
            requestBuilder.copyOnWrite();
        }
        final DcsStatusRequest request = (DcsStatusRequest)requestBuilder.instance;
        any.getClass();
        request.payload = any;
        // Case 5 is used for the Any payload on every DcsStatusRequest built in these files.
        request.payloadCase = 5;
        final DcsStatusRequest builtRequest = (DcsStatusRequest)requestBuilder.build();
        // The exchange sends builtRequest over connection with the one-minute timeout and receives
        // IdentityCallback values 13 and 11.
        this.activeRequest = SingleMessageExchange.createWithTimeout(this.executor, this.connection, new IdentityCallback(this, 13), new IdentityCallback(this, 11), builtRequest, this.timeout);
    }

    /**
     * The envelope carries only the default EmptyMessageB, so the request holds no data besides
     * payload case 2.
     */
    public final void sendGetHgsIdRequest() {
        logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "sendGetHgsIdRequest", 234, "DockInitialization.java").log("Requesting Hgs Id.");
        final GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
        final GeneratedMessageLiteBuilder envelopeBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
        final EmptyMessageB defaultInstance = EmptyMessageB.DEFAULT_INSTANCE;
        if (!envelopeBuilder.instance.isMutable()) {
            envelopeBuilder.copyOnWrite();
        }
        final MessageCatalog envelope = (MessageCatalog)envelopeBuilder.instance;
        defaultInstance.getClass();
        envelope.payload = defaultInstance;
        envelope.payloadCase = 2;
        final MessageCatalog builtEnvelope = (MessageCatalog)envelopeBuilder.build();
        final Any any = ProtoUtils.pack(builtEnvelope);
        if (!requestBuilder.instance.isMutable()) {
            requestBuilder.copyOnWrite();
        }
        final DcsStatusRequest request = (DcsStatusRequest)requestBuilder.instance;
        any.getClass();
        request.payload = any;
        request.payloadCase = 5;
        final DcsStatusRequest builtRequest = (DcsStatusRequest)requestBuilder.build();
        // The exchange has the same shape as the authentication one, except that the first
        // callback value is 8 instead of 13.
        this.activeRequest = SingleMessageExchange.createWithTimeout(this.executor, this.connection, new IdentityCallback(this, 8), new IdentityCallback(this, 11), builtRequest, this.timeout);
    }

    /**
     * Builds two requests from one ConnectionStatusMessage. connectionRequest carries the whole
     * message in envelope case 15, and statusChangeRequest carries only the status number in case
     * 14. Only connectionRequest is sent here; statusChangeRequest and the message go to
     * ResultDispatcher with the value 1. The exchange is not stored in activeRequest.
     */
    public final void reportConnectionState() {
        final GeneratedMessageLiteBuilder statusBuilder = ConnectionStatusMessage.DEFAULT_INSTANCE.createBuilder();
        // Only CONNECTED maps to CONNECTION_LISTENING_AND_INTERNET, and DISCONNECTED gives
        // CONNECTION_LISTENING. networkState must not be null, because equals is called on it.
        final ConnectionStatus connectionStatus = this.networkState.equals(NetworkState.CONNECTED)  ? ConnectionStatus.CONNECTION_LISTENING_AND_INTERNET : ConnectionStatus.CONNECTION_LISTENING;
        if(!statusBuilder.instance.isMutable()){
            statusBuilder.copyOnWrite();
        }
        ((ConnectionStatusMessage)statusBuilder.instance).status = connectionStatus.getNumber();
        // Throws NullPointerException when dockInfo has not been set.
        final boolean authenticated = this.dockInfo.authenticated;
        if(!statusBuilder.instance.isMutable()){
            statusBuilder.copyOnWrite();
        }
        ((ConnectionStatusMessage)statusBuilder.instance).authenticated = authenticated;
        final ConnectionStatusMessage connectionStatusMessage = (ConnectionStatusMessage)statusBuilder.build();
        final GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
        final GeneratedMessageLiteBuilder envelopeBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
        if (!envelopeBuilder.instance.isMutable()) {
            envelopeBuilder.copyOnWrite();
        }
        final MessageCatalog statusEnvelope = (MessageCatalog)envelopeBuilder.instance;
        connectionStatusMessage.getClass();
        statusEnvelope.payload = connectionStatusMessage;
        statusEnvelope.payloadCase = 15;
        final Any statusPayload = ProtoUtils.pack(envelopeBuilder.build());
        if (!requestBuilder.instance.isMutable()) {
            requestBuilder.copyOnWrite();
        }
        final DcsStatusRequest statusRequest = (DcsStatusRequest)requestBuilder.instance;
        statusPayload.getClass();
        statusRequest.payload = statusPayload;
        statusRequest.payloadCase = 5;
        final DcsStatusRequest connectionRequest = (DcsStatusRequest)requestBuilder.build();
        final GeneratedMessageLiteBuilder changeRequestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
        final GeneratedMessageLiteBuilder changeEnvelopeBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
        ConnectionStatus reportedStatus;
        // Turns the stored number back into an enum. For example, CONNECTION_LISTENING stored
        // through getNumber maps back to CONNECTION_LISTENING. A number that forNumber does not
        // know gives null, which becomes UNRECOGNIZED.
        if ((reportedStatus = ConnectionStatus.forNumber(connectionStatusMessage.status)) ==  null){
            reportedStatus = ConnectionStatus.UNRECOGNIZED;
        }
        if (!changeEnvelopeBuilder.instance.isMutable()) {
            changeEnvelopeBuilder.copyOnWrite();
        }
        final MessageCatalog changeEnvelope = (MessageCatalog)changeEnvelopeBuilder.instance;
        // Case 14 stores the status as a boxed int and not as a message, so no null check is
        // needed here.
        changeEnvelope.payload = reportedStatus.getNumber();
        changeEnvelope.payloadCase = 14;
        final MessageCatalog builtChangeEnvelope = (MessageCatalog)changeEnvelopeBuilder.build();
        final Any changePayload = ProtoUtils.pack(builtChangeEnvelope);
        if (!changeRequestBuilder.instance.isMutable()) {
            changeRequestBuilder.copyOnWrite();
        }
        final DcsStatusRequest changeRequest = (DcsStatusRequest)changeRequestBuilder.instance;
        changePayload.getClass();
        changeRequest.payload = changePayload;
        changeRequest.payloadCase = 5;
        final DcsStatusRequest statusChangeRequest = (DcsStatusRequest)changeRequestBuilder.build();
        // This IdentityCallback wraps connectionStatusMessage with the value 12, not this object.
        SingleMessageExchange.create(this.executor, this.connection, new IdentityCallback(connectionStatusMessage, 12), new ResultDispatcher(this, connectionStatusMessage, statusChangeRequest, 1), connectionRequest);
    }

}
