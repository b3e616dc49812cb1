/*
 * Builds the protocol messages used to open a streaming cloud channel and stops that channel. The
 * static builders each start from a message's default instance and copy on write before setting a
 * field. forceStop and closeStreamingChannel both move the shared state to STOPPED. Only forceStop
 * shuts down the current CloudConnection's gRPC channel, tells the listener FORCE_STOPPED and
 * resets futureTracker, and it does so only if the previous state was CONNECTED. The listener must
 * be set before forceStop runs from CONNECTED, because it is required to be non-null there.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.time.Duration;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

public final class CloudConnectionManager {
  public static final Duration CONNECTION_TTL = Duration.ofHours(24);

  public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager");

  public final Provider scheduler;
  public final ListeningScheduledExecutorService executor;
  public final TaskSubject futureTracker;

  public FailureCallback listener = null;
  /**
   * Starts at INIT. Because forceStop uses getAndSet, only one caller can see CONNECTED and run
   * the teardown; every later call takes the already-closed path.
   */
  public final AtomicReference<ConnectionState> state = new AtomicReference<>(ConnectionState.INIT);
  /**
   * Set to null after forceStop shuts its channel down, so a second teardown finds nothing to
   * close.
   */
  public CloudConnection cloudConnection;

  public CloudConnectionManager(Provider scheduler, ListeningScheduledExecutorService executor) {
    this.scheduler = scheduler;
    this.executor = executor;
    this.futureTracker = new TaskSubject(executor);
  }

  public static ClientApp buildClientApp() {
    GeneratedMessageLiteBuilder builder = ClientApp.DEFAULT_INSTANCE.createBuilder();
    // The builder may hold a shared immutable instance; copyOnWrite gives it a private mutable
    // copy before the field write below.
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((ClientApp) builder.instance).packageName = "com.google.android.apps.nest.dockmanager.app";
    return (ClientApp) builder.build();
  }

  public static final DeviceRef buildDeviceRef(String deviceId) {
    GeneratedMessageLiteBuilder builder = DeviceRef.DEFAULT_INSTANCE.createBuilder();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    MessageLite message = builder.instance;
    ((DeviceRef) message).type = IdType.fromNumber(4);
    // After the copy above, this check finds the instance mutable and does nothing; it only copies
    // if the instance is still shared.
    if (!message.isMutable()) {
      builder.copyOnWrite();
    }
    ((DeviceRef) builder.instance).id = deviceId;
    return (DeviceRef) builder.build();
  }

  /** The client-info message of the streaming protocol, for this app (see buildClientApp). */
  public static ClientInfo buildClientInfo() {
    GeneratedMessageLiteBuilder builder = ClientInfo.DEFAULT_INSTANCE.createBuilder();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((ClientInfo) builder.instance).packageName = buildClientApp().packageName;
    return (ClientInfo) builder.build();
  }

  /** The device's resource id in the streaming protocol (see buildDeviceRef). */
  public static ResourceRef buildDeviceResourceId(String deviceId) {
    DeviceRef ref = buildDeviceRef(deviceId);
    GeneratedMessageLiteBuilder builder = ResourceRef.DEFAULT_INSTANCE.createBuilder();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ResourceRef message = (ResourceRef) builder.instance;
    // Copies type and id from the DeviceRef built above, so both refs for the same deviceId match
    // field for field.
    message.type = ref.type;
    message.id = ref.id;
    return (ResourceRef) builder.build();
  }

  /** The resource a new streaming channel opens for. */
  public static Resource buildResource(String resourceId) {
    GeneratedMessageLiteBuilder builder = Resource.DEFAULT_INSTANCE.createBuilder();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((Resource) builder.instance).resourceId = resourceId;
    return (Resource) builder.build();
  }

  /** The connection tags of a new streaming channel: the trait this client handles pushes for. */
  public static ConnectionTags buildConnectionTags() {
    GeneratedMessageLiteBuilder builder = ConnectionTags.DEFAULT_INSTANCE.createBuilder();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((ConnectionTags) builder.instance).tags = "dock_settings";
    return (ConnectionTags) builder.build();
  }

  public final void forceStop() {
    logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "forceStop", 143, "CloudConnectionManager.java").log("Force stop streaming channel");
    ConnectionState previousState = state.getAndSet(ConnectionState.STOPPED);
    // Any previous state other than CONNECTED returns here without touching the connection, the
    // listener or futureTracker, and the state stays STOPPED.
    if (!previousState.equals(ConnectionState.CONNECTED)) {
      logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "forceStop", 145, "CloudConnectionManager.java").log("Already closed, ignore");
      return;
    } else {
      CloudConnection connection = cloudConnection;
      if (connection != null) {
        // Ends the outbound stream before the channel is shut down.
        connection.streamClient.onCompleted();
        // Shut down the gRPC channel immediately and wait for it to terminate
        try {
          ManagedChannel channel = connection.channel;
          ManagedChannelReference reference = ((ManagedChannelOrphanWrapper) channel).phantom;
          // Clearing the orphan wrapper's phantom reference marks the channel as shut down on
          // purpose, so it is not reported as orphaned when it is collected.
          reference.clear();
          ManagedChannel delegate = ((ForwardingManagedChannel) channel).delegate;
          ((ManagedChannelImpl) delegate).channelLogger.log(1, "shutdownNow() called");
          ((ManagedChannelImpl) delegate).shutdown();
          UncommittedRetriableStreamsRegistry registry = ((ManagedChannelImpl) delegate).retryRegistry;
          registry.owner.syncContext.execute(new ChannelTask(registry, 5));
          ((ManagedChannelImpl) delegate).syncContext.execute(new ChannelTask(delegate, 1));
          delegate.awaitTermination(TimeUnit.SECONDS);
        } catch (InterruptedException e) {
          ErrorLogger.logWithCause(CloudConnection.LOGGER.atSevere(), "Failed to terminate gRPC channel.",
              "com/google/android/apps/nest/dockmanager/app/cloud/CloudConnection", "forceStop", '\u0087',
              "CloudConnection.java", e);
        }
        cloudConnection = null;
      }

      FailureCallback callback = listener;
      // Throws NullPointerException if no listener was set; by this point the state is already
      // STOPPED and the connection has been cleared.
      Objects.requireNonNull(callback);
      callback.onResult(ConnectionError.FORCE_STOPPED);
      // Tracked futures are reset only after the listener has been told.
      futureTracker.reset();
      return;
    }
  }

  public final void closeStreamingChannel(StreamObserver streamHandle) {
    logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "closeStreamingChannelInternal", 373, "CloudConnectionManager.java").log("Closing streaming channel");
    // Unlike forceStop, this sets STOPPED whatever the previous state was and only completes the
    // given stream. It does not clear cloudConnection, notify the listener or reset futureTracker.
    state.set(ConnectionState.STOPPED);
    streamHandle.onCompleted();
  }

}
