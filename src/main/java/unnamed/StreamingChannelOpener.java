/*
 * Consumes fresh Credentials and brings up the cloud streaming connection for the service. After
 * unbindFromCastAuthApk, it installs callbacks on the CloudConnectionManager, then either reuses a
 * CONNECTED connection or opens a bidirectional gRPC stream, sends an initial null message and
 * marks the manager CONNECTED. If the Lycra traits flag is on and a dockInfoProvider exists, it
 * finally requests cloud settings for the provider's HgsId over the resulting connection. The
 * manager's state, cloudConnection and listener fields are changed in place.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import com.google.common.util.concurrent.SettableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.inject.Provider;

/** Opens the streaming channel for new credentials. */
public final class StreamingChannelOpener implements Consumer {

    public final DockManagerAndroidService service;

    public StreamingChannelOpener(DockManagerAndroidService service) {
        this.service = service;
    }

    @Override
    public final void accept(Object credentials) {
        DockManagerAndroidService service = this.service;
        Credentials newCredentials = (Credentials) credentials;
        service.unbindFromCastAuthApk();
        CloudConnectionManager cloudConnection = service.cloudConnection;
        DispatchCallback statusCallback = new DispatchCallback(service, 13);
        // The error callback is stored as the manager's listener before the state check, so even
        // the already-connected path replaces the previous listener.
        DispatchCallback errorCallback = (DispatchCallback) (cloudConnection.listener = new DispatchCallback(service, 14));
        CloudConnection connection;
        // The state is compared with equals, so a null state value would throw here instead of
        // counting as disconnected.
        if (cloudConnection.state.get().equals(ConnectionState.CONNECTED)) {
            CloudConnectionManager.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "openStreamingChannel", 129, "CloudConnectionManager.java").log("CloudConnectionManager is already connected, do nothing.");
            connection = cloudConnection.cloudConnection;
            // getClass forces a NullPointerException if the manager reports CONNECTED while
            // holding no connection object.
            connection.getClass();
        } else {
            CloudConnectionManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "openStreamingChannel", 133, "CloudConnectionManager.java").log("Opening streaming channel");
            Provider scheduler = cloudConnection.scheduler;
            // Every open creates a new channel; its authority is logged at fine level.
            ManagedChannel traceContext = Ids.newTraceContext();
            CloudConnectionManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "openStreamingChannelInternal", 190, "CloudConnectionManager.java").log("openStreamingChannelInternal %s", traceContext.authority());
            CallOptions dispatcher = CallOptions.DEFAULT.withOption(ClientCalls.CALL_TYPE_KEY, StubType.ASYNC);
            AbstractStub call = new LycraStub(traceContext, dispatcher);
            Metadata request = CloudConnection.buildHeaders(newCredentials);
            SettableFuture settable = SettableFuture.create();
            // Only the whole-hour count of CONNECTION_TTL becomes the call deadline.
            AbstractStub configuredCall = (LycraStub) call.build(call.channel, call.callOptions.withDeadline(Deadline.after(CloudConnectionManager.CONNECTION_TTL.toHours(), TimeUnit.HOURS)))
                .withInterceptors(MetadataUtils.attachHeaders(request));
            // The observer receives settable, which is completed with the outgoing stream only
            // after the call starts, so the observer exists before the stream it refers to.
            CloudMessageObserver forwardingObserver = new CloudMessageObserver(cloudConnection, statusCallback, settable, newCredentials, errorCallback);
            Channel channel = configuredCall.channel;
            MethodDescriptor openStreamingChannel = GrpcSupport.openStreamingChannelMethod;

            // Lazy double-checked initialization: the descriptor is built once under the
            // GrpcSupport class lock and cached in a static field, so later opens skip the lock.
            if (openStreamingChannel == null) {
                synchronized (GrpcSupport.class) {
                    openStreamingChannel = GrpcSupport.openStreamingChannelMethod;
                    if (openStreamingChannel == null) {
                        MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                        // Bidirectional streaming with proto-lite marshallers for
                        // ConnectionMessage requests and StreamingChannelResponse responses.
                        builder.type = MethodType.BIDI_STREAMING;
                        builder.fullName = MethodDescriptor.fullMethodName("nest.cloud.platform.lycra.LycraService", "OpenStreamingChannel");
                        builder.enableSampling();
                        builder.requestMarshaller = ProtoLiteUtils.marshaller(ConnectionMessage.DEFAULT_INSTANCE);
                        builder.responseMarshaller = ProtoLiteUtils.marshaller(StreamingChannelResponse.DEFAULT_INSTANCE);
                        openStreamingChannel = builder.build();
                        GrpcSupport.openStreamingChannelMethod = openStreamingChannel;
                    }
                }
            }
            // Channel and options come from configuredCall, so this call carries the hour-based
            // deadline and the attached credential headers.
            ClientCall streamCall = channel.newCall(openStreamingChannel, configuredCall.callOptions);
            CallToStreamObserverAdapter stream = new CallToStreamObserverAdapter(streamCall);
            // Responses reach forwardingObserver through the listener adapter, while stream is the
            // outbound side used for sending.
            ClientCalls.startCall(streamCall, new StreamObserverToCallListenerAdapter(forwardingObserver, stream));
            settable.set(stream);
            // The new CloudConnection replaces the manager's field and is the connection later
            // passed to TraitsRequestCallback.
            connection = cloudConnection.cloudConnection = new CloudConnection(stream, traceContext, cloudConnection.executor, newCredentials);
            String resourceId = newCredentials.deviceId;
            CloudConnectionManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "sendNullMessage", 387, "CloudConnectionManager.java").log("Sending NULL message");
            // Each field write below is preceded by the isMutable check and copyOnWrite, the
            // protobuf-lite pattern for writing into the builder's own copy. The message gets an
            // id, a resource for the credentials' deviceId, connection tags and a NullMessage
            // body.
            GeneratedMessageLiteBuilder messageBuilder = ConnectionMessage.DEFAULT_INSTANCE.createBuilder();
            if (!messageBuilder.instance.isMutable()) {
                messageBuilder.copyOnWrite();
            }
            ((ConnectionMessage) messageBuilder.instance).messageId = "null-message";
            Resource resource = CloudConnectionManager.buildResource(resourceId);
            if (!messageBuilder.instance.isMutable()) {
                messageBuilder.copyOnWrite();
            }
            ConnectionMessage withResource = (ConnectionMessage) messageBuilder.instance;
            withResource.resource = resource;
            // presenceBits records which optional fields are set: bit 1 for resource, bit 2 for
            // connectionTags.
            withResource.presenceBits |= 1;
            ConnectionTags connectionTags = CloudConnectionManager.buildConnectionTags();
            if (!messageBuilder.instance.isMutable()) {
                messageBuilder.copyOnWrite();
            }
            ConnectionMessage withTags = (ConnectionMessage) messageBuilder.instance;
            withTags.connectionTags = connectionTags;
            withTags.presenceBits |= 2;
            NullMessage nullMessage = NullMessage.DEFAULT_INSTANCE;
            if (!messageBuilder.instance.isMutable()) {
                messageBuilder.copyOnWrite();
            }
            ConnectionMessage withBody = (ConnectionMessage) messageBuilder.instance;
            withBody.body = nullMessage;
            // bodyCase 3 marks the oneof body as a NullMessage; the log below checks the same
            // value before casting body.
            withBody.bodyCase = 3;
            ConnectionMessage message = (ConnectionMessage) messageBuilder.build();
            LoggingApi sendLog = CloudConnectionManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "sendMessageInternal", 401, "CloudConnectionManager.java");
            String messageId = message.messageId;
            Resource sentResource = message.resource;
            // A missing resource or tags field is logged through its DEFAULT_INSTANCE value
            // instead of being dereferenced.
            String sentResourceId = (sentResource == null ? Resource.DEFAULT_INSTANCE : sentResource).resourceId;
            ConnectionTags sentTags = message.connectionTags;
            sendLog.log("Sending message: messageId: %s, resourceId: %s, connectionTags: %s, nullMessage: %s", messageId, sentResourceId,
                (sentTags == null ? ConnectionTags.DEFAULT_INSTANCE : sentTags).tags, message.bodyCase == 3 ? (NullMessage) message.body : NullMessage.DEFAULT_INSTANCE);
            // If the send throws, the stream is failed with that error and the exception is
            // rethrown, so the state is never set to CONNECTED.
            try {
                stream.onNext(message);
            } catch (RuntimeException e) {
                stream.onError(e);
                throw e;
            }
            cloudConnection.state.set(ConnectionState.CONNECTED);
        }
        // Runs on both the reused and the newly opened path, with whichever connection is current.
        if (FeatureFlags.isLycraTraitsEnabled()) {
            if (service.dockInfoProvider == null) {
                DockManagerAndroidService.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "getTraitsFromLycra", 527, "DockManagerAndroidService.java").log("DockAdapter is null");
            } else {
                DockManagerAndroidService.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "getTraitsFromLycra", 531, "DockManagerAndroidService.java").log("Get dock traits from Lycra");
                service.cloudSettingsFutures.fetch(
                    service.dockInfoProvider.getHgsId(),
                    new TraitsRequestCallback(service, connection));
            }
        }
    }

    /**
     * Delegates to the Consumer default, which runs this opener first and then the given consumer.
     */
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
