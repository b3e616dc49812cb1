/*
 * Callback that takes an Optional device id and fetches that device's dock settings traits from
 * the cloud. When the id is present, it builds a single-query get request for the device resource.
 * It sends that request as a unary gRPC call on the cloud connection's channel with credential
 * headers, and chains response parsing, error recovery and a service-side mapping on executors. An
 * empty Optional skips the network and yields an already completed void future. In both cases the
 * final future is mapped through ResultMapper.VOID_NULL on the service executor.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Optional;

public final class TraitsRequestCallback implements FailureCallback {
    public final CloudConnection cloudConnection;
    public final DockManagerAndroidService service;

    public TraitsRequestCallback(DockManagerAndroidService service, CloudConnection cloudConnection) {
        this.service = service;
        this.cloudConnection = cloudConnection;
    }

    @Override
    public final void onResult(Object result) {
        DockManagerAndroidService service = this.service;
        CloudConnection cloudConnection = this.cloudConnection;
        Optional optional = (Optional) result;
        ListenableFuture traitsFuture;
        if (!optional.isPresent()) {
            traitsFuture = Futures.immediateVoidFuture();
        } else {
            String deviceId = (String) optional.get();
            CloudConnection.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnection", "getTraits", 65, "CloudConnection.java").log("getTraitsInternal for %s", deviceId);
            // Lite builders share their instance until it is written, so each direct field write
            // below is preceded by an isMutable check and copyOnWrite. Skipping that check could
            // alter an instance that another message already holds.
            GeneratedMessageLiteBuilder traitsRequestBuilder = TraitsRequest.DEFAULT_INSTANCE.newBuilderForType();
            GeneratedMessageLiteBuilder settingsBuilder = DockSettingsMessage.DEFAULT_INSTANCE.newBuilderForType();
            if (!settingsBuilder.instance.isMutable()) {
                settingsBuilder.copyOnWrite();
            }
            ((DockSettingsMessage) settingsBuilder.instance).name = "dock_settings";
            if (!traitsRequestBuilder.instance.isMutable()) {
                traitsRequestBuilder.copyOnWrite();
            }
            TraitsRequest traitsRequest = (TraitsRequest) traitsRequestBuilder.instance;
            DockSettingsMessage settings = (DockSettingsMessage) settingsBuilder.build();
            settings.getClass();
            traitsRequest.request = settings;
            // Records which oneof member the request field now holds; setting the field alone
            // leaves the case unchanged.
            traitsRequest.requestCase = 3;
            // The traits request now carries only the settings message named dock_settings.
            TraitsRequest builtTraitsRequest = (TraitsRequest) traitsRequestBuilder.build();
            GeneratedMessageLiteBuilder getRequestBuilder = LycraGetRequest.DEFAULT_INSTANCE.newBuilderForType();
            GeneratedMessageLiteBuilder queryBuilder = ResourceQuery.DEFAULT_INSTANCE.newBuilderForType();
            GeneratedMessageLiteBuilder resourceIdBuilder = ResourceId.DEFAULT_INSTANCE.newBuilderForType();
            if (!resourceIdBuilder.instance.isMutable()) {
                resourceIdBuilder.copyOnWrite();
            }
            GeneratedMessageLite resourceIdInstance = resourceIdBuilder.instance;
            ((ResourceId) resourceIdInstance).type = LycraServiceClient.resourceTypeValue(6);
            if (!resourceIdInstance.isMutable()) {
                resourceIdBuilder.copyOnWrite();
            }
            ((ResourceId) resourceIdBuilder.instance).id = deviceId;
            // The scope's kind is set to the literal DEVICE and attached to the resource id, whose
            // id field holds the device id.
            GeneratedMessageLiteBuilder scopeBuilder = ResourceScope.DEFAULT_INSTANCE.newBuilderForType();
            if (!scopeBuilder.instance.isMutable()) {
                scopeBuilder.copyOnWrite();
            }
            ((ResourceScope) scopeBuilder.instance).kind = "DEVICE";
            if (!resourceIdBuilder.instance.isMutable()) {
                resourceIdBuilder.copyOnWrite();
            }
            ResourceId resourceId = (ResourceId) resourceIdBuilder.instance;
            ResourceScope scope = (ResourceScope) scopeBuilder.build();
            scope.getClass();
            resourceId.scope = scope;
            // Marks scope as present in the resource id's presence bits.
            resourceId.presenceBits |= 1;
            ResourceId builtResourceId = (ResourceId) resourceIdBuilder.build();
            if (!queryBuilder.instance.isMutable()) {
                queryBuilder.copyOnWrite();
            }
            GeneratedMessageLite queryInstance = queryBuilder.instance;
            ResourceQuery query = (ResourceQuery) queryInstance;
            builtResourceId.getClass();
            query.resource = builtResourceId;
            query.presenceBits |= 1;
            if (!queryInstance.isMutable()) {
                queryBuilder.copyOnWrite();
            }
            ResourceQuery mutableQuery = (ResourceQuery) queryBuilder.instance;
            builtTraitsRequest.getClass();
            ProtobufList traitRequests = mutableQuery.traitRequests;
            // A repeated field may still be the shared immutable empty list. It is copied before
            // add, which would otherwise throw.
            if (!traitRequests.isModifiable()) {
                mutableQuery.traitRequests = GeneratedMessageLite.mutableCopy(traitRequests);
            }
            mutableQuery.traitRequests.add(builtTraitsRequest);
            if (!getRequestBuilder.instance.isMutable()) {
                getRequestBuilder.copyOnWrite();
            }
            LycraGetRequest getRequest = (LycraGetRequest) getRequestBuilder.instance;
            ResourceQuery builtQuery = (ResourceQuery) queryBuilder.build();
            builtQuery.getClass();
            ProtobufList queries = getRequest.queries;
            if (!queries.isModifiable()) {
                getRequest.queries = GeneratedMessageLite.mutableCopy(queries);
            }
            getRequest.queries.add(builtQuery);
            // The result is one query for one device resource, containing one traits request.
            LycraGetRequest builtGetRequest = (LycraGetRequest) getRequestBuilder.build();
            ManagedChannel channel = cloudConnection.channel;
            // Credentials go on the stub as call credentials, so each call made through it sends
            // the headers built from the connection's credentials.
            AbstractStub stub = (LycraStub) ((LycraStub) LycraStub.newStub(new StubFactory(0), channel)).withCredentials(MoreCallCredentials.from(CloudConnection.buildHeaders(cloudConnection.credentials)));
            CloudConnection.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnection", "getTraits", 84, "CloudConnection.java").log("Sending request: %s to %s", builtGetRequest, cloudConnection.channel.authority());
            Channel callChannel = stub.channel;
            MethodDescriptor getMethod = LycraServiceClient.getMethod;
            // Lazily builds the shared descriptor for LycraService/Get.
            if (getMethod == null) {
                // Double-checked: the unlocked read skips locking once the descriptor exists, and
                // the second read inside the lock stops two threads from both building it.
                synchronized (LycraServiceClient.class) {
                    getMethod = LycraServiceClient.getMethod;
                    if (getMethod == null) {
                        MethodDescriptorBuilder methodBuilder = MethodDescriptor.newBuilder();
                        methodBuilder.type = MethodType.UNARY;
                        methodBuilder.fullName = MethodDescriptor.fullMethodName("nest.cloud.platform.lycra.LycraService", "Get");
                        methodBuilder.enableSampling();
                        // Marshallers built from the default instances serialise the request and
                        // parse the reply as the get response type.
                        methodBuilder.requestMarshaller = ProtoLiteUtils.marshaller(LycraGetRequest.DEFAULT_INSTANCE);
                        methodBuilder.responseMarshaller = ProtoLiteUtils.marshaller(LycraGetResponse.DEFAULT_INSTANCE);
                        getMethod = methodBuilder.build();
                        LycraServiceClient.getMethod = getMethod;
                    }
                }
            }
            // Guava chain: the unary call's response goes to CloudResponseFunction(1) on the
            // connection executor. A StatusRuntimeException from the call or from that step goes
            // to the error function instead. The result is then mapped by MappingFunction on the
            // service executor. Other failure types skip both the catch and the final mapping and
            // fail the future.
            traitsFuture = Futures.transform(
                    Futures.catchingAsync(
                            Futures.transformAsync(
                                    ClientCalls.futureUnaryCall(callChannel.newCall(getMethod, stub.callOptions), builtGetRequest),
                                    new CloudResponseFunction(1), cloudConnection.executor),
                            StatusRuntimeException.class, CloudResponseFunction.errorFunction, cloudConnection.executor),
                    new MappingFunction(service, 3), service.executor);
        }
        // The mapped future is not kept; VOID_NULL turns whatever value completes it into null.
        Futures.transform(traitsFuture, ResultMapper.VOID_NULL, service.executor);
    }
}
