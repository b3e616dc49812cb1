/*
 * Receives the responses of one cloud stream and turns them into calls on its
 * CloudConnectionManager and two listeners. When the stream completes, the manager is
 * force-stopped. Errors are sorted by status code: deadline and unavailable errors report a
 * ConnectionError and close only this stream, and any other error force-stops the manager. Each
 * message whose resource type is 6 and whose body case is 4 has its dock_settings traits parsed
 * and passed to settingsListener. A ConnectionReply that echoes the message id and carries this
 * device's id from the credentials is then built and sent once streamFuture resolves.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import java.util.Iterator;

/**
 * Stream observer: onCompleted() runs on completion, onError() on error and onNext() for each message.
 */
public final class CloudMessageObserver implements StreamObserver {
  /**
   * Owner whose logger, executor, futureTracker, forceStop and closeStreamingChannel are used by
   * every callback.
   */
  final CloudConnectionManager manager;

  final FailureCallback settingsListener;

  /**
   * Stream future that each reply waits on; the reply is mapped onto its value, so nothing is sent
   * until it has been set.
   */
  final SettableFuture streamFuture;

  /**
   * Source of the device id written into the resource field of each reply.
   */
  final Credentials credentials;

  /**
   * Called only from onError; onNext and onCompleted never use it.
   */
  final FailureCallback errorListener;

  /**
   * A normal end of the stream is handled like a stop request: the manager is force-stopped and
   * neither listener is called.
   */
  @Override
  public final void onCompleted() {
    CloudConnectionManager.logger.atFine()
        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager$1", "onCompleted", 218, 
          "CloudConnectionManager.java").log("Completed, will stop now");
    CloudConnectionManager cloudConnectionManager = this.manager;
    CloudConnectionManager.logger.atFine()
        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "handleOnCompleted", 236, 
          "CloudConnectionManager.java")
        .log("handleOnCompleted");
    cloudConnectionManager.forceStop();
  }

  /**
   * Converts the throwable to a status and picks one of three outcomes by its code. For example,
   * DEADLINE_EXCEEDED logs, reports ERROR_LYCRA_DEADLINE_EXCEEDED and then closes this observer's
   * stream. Any code other than DEADLINE_EXCEEDED and UNAVAILABLE goes to the final branch.
   */
  @Override
  public final void onError(final Throwable error) {
    GrpcStatus status = GrpcStatus.fromThrowable(error);
    ErrorLogger.logWithCause(CloudConnectionManager.logger.atWarning(), "Received remote error", 
      "com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager$1", "onError", '\u00d4', 
        "CloudConnectionManager.java", error);
    CloudConnectionManager cloudConnectionManager = this.manager;
    FailureCallback failureCallback = this.errorListener;
    if (status.code.equals(StatusCode.DEADLINE_EXCEEDED)) {
      CloudConnectionManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", 
        "handleError", 354, "CloudConnectionManager.java").log("Lycra grpc deadline exceeded. Restart remote connection.");
      failureCallback.accept(ConnectionError.ERROR_LYCRA_DEADLINE_EXCEEDED);
      // The listener is called first and only then is this observer's stream closed; the manager
      // itself is not force-stopped in this branch.
      cloudConnectionManager.closeStreamingChannel(this);
    } else if (status.code.equals(StatusCode.UNAVAILABLE)) {
      CloudConnectionManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", 
        "handleError", 358, "CloudConnectionManager.java").log("Lycra connection became unavailable. Restart remote connection.");
      failureCallback.accept(ConnectionError.ERROR_LYCRA_CONNECTION_INACTIVE);
      cloudConnectionManager.closeStreamingChannel(this);
    } else {
      CloudConnectionManager.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", 
        "handleError", 362, "CloudConnectionManager.java").log("Other Lycra connection error: %s", status);
      // Unlike the two branches above, the manager is force-stopped first and the listener hears
      // FORCE_STOPPED afterwards, whatever the actual status code was.
      cloudConnectionManager.forceStop();
      failureCallback.accept(ConnectionError.FORCE_STOPPED);
    } 
  }

  /**
   * Acts only on messages whose resource type maps to 6. Within those, only body case 4 (pushed
   * traits) is handled; other body cases are logged as unsupported, and other resource types are
   * logged by type name.
   */
  @Override
  public final void onNext(Object received) {
    // The cast throws ClassCastException for any stream value that is not a
    // StreamingChannelResponse.
    StreamingChannelResponse message = (StreamingChannelResponse) received;
    CloudConnectionManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager$1", 
      "onNext", 205, "CloudConnectionManager.java").log("Received message: %s", message.messageId);
    CloudConnectionManager cloudConnectionManager = this.manager;
    // settingsListener receives the parsed dock settings. errorListener, used in onError(), receives
    // ConnectionError values.
    FailureCallback failureCallback = this.settingsListener;
    SettableFuture resultSubject = this.streamFuture;
    CloudConnectionManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", 
      "handleMessage", 323, "CloudConnectionManager.java").log("Received message: %s", message.messageId);
    ResourceRef resourceId = message.resource;
    // A missing resource is read as the default instance, whose type then goes through bzq.b like
    // any other.
    if (resourceId == null)
      resourceId = ResourceRef.DEFAULT_INSTANCE; 
    int resourceType = bzq.b(resourceId.type);
    // Only a mapped type of 6 passes; 0 and every other value fall through to the branch that logs
    // the type name.
    if (resourceType != 0 && resourceType == 6) {
      if (message.bodyCase == 4) {
        // The sender's message id is echoed back in the reply's messageId field.
        String deviceId = message.messageId;
        // The cast relies on body case 4 meaning that body holds a PushedTraits message.
        PushedTraits traits = (PushedTraits)message.body;
        // Every dock_settings trait with bit 0x2 set triggers its own callback, so a message
        // carrying two such traits calls settingsListener twice. Traits with other labels are only
        // logged.
        Iterator<PushedTrait> iterator = traits.traits.iterator();
        while (iterator.hasNext()) {
          PushedTrait trait = iterator.next();
          LoggingApi labelLog = CloudConnectionManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", 
            "onTraitsReceived", 274, "CloudConnectionManager.java");
          PushedTraitId traitId = trait.traitId;
          if (traitId == null)
            traitId = PushedTraitId.DEFAULT_INSTANCE; 
          String traitString = traitId.label;
          TraitData traitData = trait.data;
          if (traitData == null)
            traitData = TraitData.DEFAULT_INSTANCE; 
          labelLog.log("Got trait id label: %s, value: %s", traitString, traitData);
          PushedTraitId nameTraitId = trait.traitId;
          if (nameTraitId == null)
            nameTraitId = PushedTraitId.DEFAULT_INSTANCE; 
          // Comparing against the constant first means a label that does not match, including the
          // default id's label, simply skips the trait.
          if ("dock_settings".equals(nameTraitId.label)) {
            traitData = trait.data;
            if (traitData == null)
              traitData = TraitData.DEFAULT_INSTANCE; 
            // Bit 0x2 of the trait data's presenceBits gates the callback. A dock_settings trait
            // without it is skipped, and the reply below is still built.
            if ((traitData.presenceBits & 0x2) != 0) {
              LoggingApi traitLog = CloudConnectionManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", 
                "onTraitsReceived", 280, "CloudConnectionManager.java");
              // Each field is reread from trait.data with its own default fallback, so a null
              // data, version, timestamp or value is never passed to the log or the parser as
              // null.
              traitData = trait.data;
              if (traitData == null)
                traitData = TraitData.DEFAULT_INSTANCE; 
              TraitVersion version = traitData.version;
              if (version == null)
                version = TraitVersion.DEFAULT_INSTANCE; 
              traitData = trait.data;
              if (traitData == null)
                traitData = TraitData.DEFAULT_INSTANCE; 
              TraitTimestamp timestamp = traitData.timestamp;
              if (timestamp == null)
                timestamp = TraitTimestamp.DEFAULT_INSTANCE; 
              traitData = trait.data;
              if (traitData == null)
                traitData = TraitData.DEFAULT_INSTANCE; 
              Any value = traitData.value;
              if (value == null)
                value = Any.DEFAULT_INSTANCE; 
              traitLog.log("Received trait: Version: %s, Timestamp: %s, Value: %b", version, timestamp, value);
              traitData = trait.data;
              if (traitData == null)
                traitData = TraitData.DEFAULT_INSTANCE; 
              Any settingsValue = traitData.value;
              if (settingsValue == null)
                settingsValue = Any.DEFAULT_INSTANCE; 
              // parseDockSettings throws AssertionError on a payload that fails to parse. That
              // error leaves onNext, which skips the remaining traits and the reply.
              failureCallback.accept(CloudConnection.parseDockSettings(settingsValue));
            } 
          } 
        } 
        // The reply is built for every body-case-4 message, even when none of its traits was a
        // dock_settings trait.
        GeneratedMessageLiteBuilder clientRequestBuilder = ConnectionReply.DEFAULT_INSTANCE.createBuilder();
        // Every write to the builder's message is preceded by this isMutable()/copyOnWrite()
        // check; keep that pattern when adding fields.
        if (!clientRequestBuilder.instance.isMutable())
          clientRequestBuilder.copyOnWrite(); 
        ConnectionReply withSender = (ConnectionReply)clientRequestBuilder.instance;
        // getClass() here and on the values below acts as a null check: a null messageId throws
        // NullPointerException before the field is written.
        deviceId.getClass();
        withSender.messageId = deviceId;
        // The resource field carries this device's own id from the credentials, not the sender's.
        ResourceRef deviceIdResource = CloudConnectionManager.buildDeviceResourceId(credentials.deviceId);
        if (!clientRequestBuilder.instance.isMutable())
          clientRequestBuilder.copyOnWrite(); 
        ConnectionReply withDevice = (ConnectionReply)clientRequestBuilder.instance;
        deviceIdResource.getClass();
        withDevice.resource = deviceIdResource;
        // Flag bit 0x1 is set together with resource, and 0x2 together with clientInfo.
        withDevice.presenceBits |= 0x1;
        // Client info is created fresh for each reply and stored after the resource, so bits 0x1
        // and 0x2 are both set by the time the reply is built.
        ClientInfo clientInfo = CloudConnectionManager.buildClientInfo();
        if (!clientRequestBuilder.instance.isMutable())
          clientRequestBuilder.copyOnWrite(); 
        ConnectionReply withClientInfo = (ConnectionReply)clientRequestBuilder.instance;
        clientInfo.getClass();
        withClientInfo.clientInfo = clientInfo;
        withClientInfo.presenceBits |= 0x2;
        // Three nested builders assemble the reply body: one TraitReplyValue with value 0, wrapped
        // in one TraitReplyEntry, added as the single entry of one TraitReplySet.
        GeneratedMessageLiteBuilder traitsBuilder = TraitReplySet.DEFAULT_INSTANCE.createBuilder();
        GeneratedMessageLiteBuilder traitEntryBuilder = TraitReplyEntry.DEFAULT_INSTANCE.createBuilder();
        GeneratedMessageLiteBuilder entryValueBuilder = TraitReplyValue.DEFAULT_INSTANCE.createBuilder();
        if (!entryValueBuilder.instance.isMutable())
          entryValueBuilder.copyOnWrite(); 
        ((TraitReplyValue)entryValueBuilder.instance).value = 0;
        if (!traitEntryBuilder.instance.isMutable())
          traitEntryBuilder.copyOnWrite(); 
        TraitReplyEntry traitEntry = (TraitReplyEntry)traitEntryBuilder.instance;
        TraitReplyValue entryValue = (TraitReplyValue)entryValueBuilder.build();
        entryValue.getClass();
        traitEntry.value = entryValue;
        // The entry's bit 0x1 is set together with its value field.
        traitEntry.presenceBits |= 0x1;
        if (!traitsBuilder.instance.isMutable())
          traitsBuilder.copyOnWrite(); 
        TraitReplySet traitSet = (TraitReplySet)traitsBuilder.instance;
        TraitReplyEntry builtEntry = (TraitReplyEntry)traitEntryBuilder.build();
        builtEntry.getClass();
        ProtobufList entries = traitSet.entries;
        // A list that cannot be modified is replaced by a mutable copy before the add.
        if (!entries.isModifiable())
          traitSet.entries = GeneratedMessageLite.mutableCopy(entries); 
        traitSet.entries.add(builtEntry);
        if (!clientRequestBuilder.instance.isMutable())
          clientRequestBuilder.copyOnWrite(); 
        ConnectionReply withTraits = (ConnectionReply)clientRequestBuilder.instance;
        TraitReplySet builtTraitSet = (TraitReplySet)traitsBuilder.build();
        builtTraitSet.getClass();
        withTraits.body = builtTraitSet;
        // bodyCase is set to 5 together with the trait set in body.
        withTraits.bodyCase = 5;
        ConnectionReply reply = (ConnectionReply)clientRequestBuilder.build();
        // The reply is sent on the stream once resultSubject, the stream's future, has it, and the
        // resulting future is handed to the manager's futureTracker.
        ListenableFuture putTraitsResponse = Futures.transform(resultSubject, new MappingFunction(reply, 1), cloudConnectionManager.executor);
        // The returned future is not kept here; only the manager's tracker holds it.
        cloudConnectionManager.futureTracker.trackFuture(putTraitsResponse);
      } else {
        CloudConnectionManager.logger.atInfo()
            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "handleMessage", 335, "CloudConnectionManager.java")
            .log("Unsupported action");
      } 
    } else {
      // The resource is read again here, and its type is only turned into a name for the log;
      // nothing else happens for these messages.
      LoggingApi invalidTypeLog = CloudConnectionManager.logger.atFine()
          .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnectionManager", "handleMessage", 326, "CloudConnectionManager.java");
      ResourceRef invalidResource = message.resource;
      if (invalidResource == null)
        invalidResource = ResourceRef.DEFAULT_INSTANCE;
      int invalidType = bzq.b(invalidResource.type);
      // Name of the resource type for the log message
      String typeName;
      // A mapped type of 0, 1 or anything above 11 is logged as UNRECOGNIZED.
      if (invalidType != 0) {
        switch (invalidType) {
          case 2:
            typeName = "UNKNOWN_ID_TYPE";
            break;
          case 3:
            typeName = "CAMERA";
            break;
          case 4:
            typeName = "CAST";
            break;
          case 5:
            typeName = "GAIA";
            break;
          case 6:
            typeName = "HGS";
            break;
          case 7:
            typeName = "HGS_AGENT_DEVICE_ID";
            break;
          case 8:
            typeName = "PHOENIX";
            break;
          case 9:
            typeName = "RTS";
            break;
          case 10:
            typeName = "WIFI";
            break;
          case 11:
            typeName = "MATTER_NODE_ID";
            break;
          default:
            typeName = "UNRECOGNIZED";
            break;
        }
      } else {
        typeName = "UNRECOGNIZED";
      }
      invalidTypeLog.log("Invalid resource type %s", typeName);
    } 
  }

  /**
   * All five references are stored as given, without null checks; each callback dereferences them
   * directly.
   */
  public CloudMessageObserver(CloudConnectionManager manager, FailureCallback settingsListener,
      SettableFuture streamFuture, Credentials credentials, FailureCallback errorListener) {
    this.manager = manager;
    this.settingsListener = settingsListener;
    this.streamFuture = streamFuture;
    this.credentials = credentials;
    this.errorListener = errorListener;
  }
}
