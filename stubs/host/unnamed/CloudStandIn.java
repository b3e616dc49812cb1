// Stand-in for the cloud trait service (nest.cloud.platform.lycra.LycraService): an in-process gRPC server under the cloud channel's target, serving OpenStreamingChannel and Get.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class CloudStandIn {
  static final String SERVICE = "nest.cloud.platform.lycra.LycraService";
  /** Wire number of the HGS resource type, the dock's id, the only resource that holds traits here. */
  static final int HGS = 4;

  private ServerImpl server;
  private final AtomicReference<StreamObserver> stream = new AtomicReference<>();
  private final AtomicInteger pushes = new AtomicInteger();
  /** Headers of each OpenStreamingChannel and Get call, in arrival order. */
  public final List<Metadata> streamHeaders = new CopyOnWriteArrayList<>();
  public final List<Metadata> getHeaders = new CopyOnWriteArrayList<>();
  /** Messages the app sent on its streams, and its Get requests. */
  public final List<ConnectionMessage> received = new CopyOnWriteArrayList<>();
  public final List<LycraGetRequest> getRequests = new CopyOnWriteArrayList<>();
  /** Streams the app closed or cancelled. */
  public final AtomicInteger streamsEnded = new AtomicInteger();
  /** Value of the dock_settings trait's metrics opt-in; null: the dock has no such trait. */
  public volatile Boolean metricsOptIn = Boolean.TRUE;
  /** When set, Get calls fail with this status. */
  public volatile StatusCode failGet;

  /** Starts the server and registers it under the target the app's cloud channel uses. */
  public static CloudStandIn install() {
    CloudStandIn standIn = new CloudStandIn();
    standIn.server = ServerImpl.registerInProcess(Ids.CLOUD_TARGET, ServerServiceDefinition.builder(SERVICE)
        .addMethod(method(MethodType.BIDI_STREAMING, "OpenStreamingChannel", ConnectionMessage.DEFAULT_INSTANCE, StreamingChannelResponse.DEFAULT_INSTANCE),
            (ServerServiceDefinition.StreamingMethod) standIn::open)
        .addMethod(method(MethodType.UNARY, "Get", LycraGetRequest.DEFAULT_INSTANCE, LycraGetResponse.DEFAULT_INSTANCE),
            (ServerServiceDefinition.UnaryMethod) standIn::get)
        .build());
    return standIn;
  }

  public void uninstall() {
    server.shutdown();
  }

  public boolean isOpen() {
    return stream.get() != null;
  }

  /** Pushes a dock_settings trait change for the dock with the given HGS id on the open stream. */
  public void pushDockSettings(boolean optIn, String hgsId) {
    openStream().onNext(build(StreamingChannelResponse.DEFAULT_INSTANCE, m -> {
      m.bodyCase = 4;
      m.body = build(PushedTraits.DEFAULT_INSTANCE, c -> c.traits = new ProtobufArrayList<>(List.of(build(PushedTrait.DEFAULT_INSTANCE, t -> {
        t.traitId = build(PushedTraitId.DEFAULT_INSTANCE, id -> id.label = "dock_settings");
        t.data = dockSettings(optIn);
      }))));
      m.messageId = "push-" + pushes.incrementAndGet();
      m.resource = build(ResourceRef.DEFAULT_INSTANCE, r -> {
        r.type = HGS;
        r.id = hgsId;
      });
    }));
  }

  /** Ends the open stream with the given status (OK completes it). */
  public void end(StatusCode code, String description) {
    StreamObserver out = openStream();
    stream.compareAndSet(out, null);
    if (code == StatusCode.OK) {
      out.onCompleted();
    } else {
      out.onError(new GrpcStatus(code, description, null).asRuntimeException());
    }
  }

  private StreamObserver openStream() {
    StreamObserver out = stream.get();
    if (out == null) {
      throw new IllegalStateException("No open cloud stream");
    }
    return out;
  }

  private StreamObserver open(StreamObserver out) {
    Metadata headers = ((ServerCallStreamObserver) out).headers;
    streamHeaders.add(headers);
    checkCredentials(headers);
    stream.set(out);
    return new StreamObserver() {
      @Override
      public void onNext(Object message) {
        received.add((ConnectionMessage) message);
      }

      @Override
      public void onCompleted() {
        ended(out);
        out.onCompleted();
      }

      @Override
      public void onError(Throwable t) {
        ended(out);
      }
    };
  }

  private void ended(StreamObserver out) {
    streamsEnded.incrementAndGet();
    stream.compareAndSet(out, null);
  }

  private void get(Object request, StreamObserver out) {
    Metadata headers = ((ServerCallStreamObserver) out).headers;
    getHeaders.add(headers);
    getRequests.add((LycraGetRequest) request);
    checkCredentials(headers);
    StatusCode failure = failGet;
    if (failure != null) {
      throw new GrpcStatus(failure, "Get failed on demand", null).asRuntimeException();
    }
    Boolean optIn = metricsOptIn;
    List<ResourceTraits> resources = new ArrayList<>();
    for (Object item : ((LycraGetRequest) request).queries) {
      ResourceQuery query = (ResourceQuery) item;
      ResourceId id = query.resource != null ? query.resource : ResourceId.DEFAULT_INSTANCE;
      List<ResourceTrait> traits = new ArrayList<>();
      if (id.type == HGS && optIn != null && asksDockSettings(query)) {
        traits.add(build(ResourceTrait.DEFAULT_INSTANCE, t -> {
          t.traitId = build(ResourceTraitId.DEFAULT_INSTANCE, trait -> trait.label = "dock_settings");
          t.data = dockSettings(optIn);
        }));
      }
      resources.add(build(ResourceTraits.DEFAULT_INSTANCE, m -> {
        m.resource = build(ResourceRef.DEFAULT_INSTANCE, r -> {
          r.type = id.type;
          r.id = id.id;
        });
        m.traits = new ProtobufArrayList<>(traits);
      }));
    }
    out.onNext(build(LycraGetResponse.DEFAULT_INSTANCE, r -> r.resources = new ProtobufArrayList<>(resources)));
    out.onCompleted();
  }

  private static boolean asksDockSettings(ResourceQuery query) {
    for (Object item : query.traitRequests) {
      Object trait = ((TraitsRequest) item).request;
      if ("dock_settings".equals(trait instanceof DockSettingsMessage ? ((DockSettingsMessage) trait).name : trait)) {
        return true;
      }
    }
    return false;
  }

  /** Refuses a call whose token is not the device's, signed by the key of the leaf certificate it presents. */
  private static void checkCredentials(Metadata headers) {
    String deviceId = headers.get("x-goog-nest-app-device-id");
    String cert = headers.get("x-goog-nest-cert");
    String jwt = headers.get("x-goog-nest-jwt");
    String chain = headers.get("x-goog-nest-cert-chain");
    String problem = deviceId == null || cert == null || jwt == null || chain == null || chain.isEmpty()
        ? "credential headers missing"
        : CastAuthStandIn.checkToken(jwt, deviceId, cert);
    if (problem != null) {
      throw new GrpcStatus(StatusCode.UNAUTHENTICATED, problem, null).asRuntimeException();
    }
  }

  private static TraitData dockSettings(boolean optIn) {
    return build(TraitData.DEFAULT_INSTANCE, data -> {
      data.presenceBits = 2;
      data.value = ProtoUtils.pack(build(DockSettingsValue.DEFAULT_INSTANCE, value -> value.metricsOptIn = optIn));
    });
  }

  private static MethodDescriptor method(MethodType type, String name, Object request, Object response) {
    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
    builder.type = type;
    builder.fullName = MethodDescriptor.fullMethodName(SERVICE, name);
    builder.requestMarshaller = ProtoLiteUtils.marshaller(request);
    builder.responseMarshaller = ProtoLiteUtils.marshaller(response);
    return builder.build();
  }

  @SuppressWarnings("unchecked")
  private static <T extends GeneratedMessageLite> T build(T defaultInstance, Consumer<T> fill) {
    GeneratedMessageLiteBuilder builder = defaultInstance.createBuilder();
    fill.accept((T) builder.instance);
    return (T) builder.build();
  }
}
