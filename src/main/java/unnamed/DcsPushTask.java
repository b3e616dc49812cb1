/*
 * Pushes the downloaded DCS payload to the dock one chunk per run, keeping its progress in the
 * shared DcsConfigurationStream. Each run requires stream state 3 and reads from payloadStream. It
 * wraps the bytes in a DcsPushPayload with the offset, the data and a last flag, nests that in a
 * MessageCatalog packed as an Any inside a DcsStatusRequest, and sends it over currentStream.
 * pushOffset, payloadStream and currentStream live on the stream object, so runs must happen one
 * after another. Read failures, an empty payload and send failures all end in
 * cleanUpDcsPush(false).
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.IOException;

/**
 * Sends one chunk of the DCS payload per run; pushOffset is the byte offset of the next chunk.
 */
public final class DcsPushTask implements Runnable {
    public final DcsConfigurationStream stream;

    public DcsPushTask(DcsConfigurationStream dcsConfigurationStream) {
        stream = dcsConfigurationStream;
    }

    @Override
    public final void run() {
        DcsConfigurationStream dcsConfigurationStream = stream;
        Preconditions.checkState(dcsConfigurationStream.state == 3, "Incorrect State.");
        // The payload is pushed in chunks of at most 64512 bytes.
        byte[] buffer = new byte[64512];
        int read;
        try {
            read = dcsConfigurationStream.payloadStream.read(buffer, 0, 64512);
            boolean hasPayload = true;
            // A read of zero or less is accepted only after earlier chunks were sent. An empty
            // file fails on its first read, and the IllegalStateException is caught below like an
            // IOException.
            if (read <= 0) {
                hasPayload = dcsConfigurationStream.pushOffset > 0;
            }
            Preconditions.checkState(hasPayload, "Empty DCS payload received.");
        } catch (IOException | IllegalStateException e) {
            ErrorLogger.logWithCause(DcsConfigurationStream.LOG.atSevere(), "Failed in loading DCS payload", "com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "dcsPush", '\u00ca', "DcsConfigurationStream.java", e);
            dcsConfigurationStream.cleanUpDcsPush(false);
            return;
        }
        // A read shorter than the buffer marks the last chunk. For a 100000-byte payload, the
        // first run sends 64512 bytes at offset 0, and the second sends 35488 bytes at offset
        // 64512 with last set.
        boolean last = read < 64512;
        if (last) {
            try {
                // A failure to close is only logged, and the final chunk is still sent.
                dcsConfigurationStream.payloadStream.close();
            } catch (IOException e) {
                ErrorLogger.logWithCause(DcsConfigurationStream.LOG.atSevere(), "Failed to close the DCS file stream", "com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "dcsPush", '\u00d4', "DcsConfigurationStream.java", e);
            }
            // After the last chunk, the stream reference is dropped.
            dcsConfigurationStream.payloadStream = null;
        }
        GeneratedMessageLiteBuilder payloadBuilder = DcsPushPayload.DEFAULT_INSTANCE.createBuilder();
        long offset = dcsConfigurationStream.pushOffset;
        // A lite builder copies its instance before a field is set whenever that instance is not
        // mutable, which is why this check is repeated before each assignment.
        if (!payloadBuilder.instance.isMutable()) {
            payloadBuilder.copyOnWrite();
        }
        ((DcsPushPayload) payloadBuilder.instance).offset = offset;
        // When nothing was read, the chunk carries ByteString.EMPTY rather than a zero-length
        // copy.
        ByteString payload = read > 0 ? ByteString.copyFrom(buffer, 0, read) : ByteString.EMPTY;
        if (!payloadBuilder.instance.isMutable()) {
            payloadBuilder.copyOnWrite();
        }
        GeneratedMessageLite generatedMessageBase = payloadBuilder.instance;
        // getClass() is used as a null check and throws NullPointerException before a null payload
        // could be stored.
        payload.getClass();
        ((DcsPushPayload) generatedMessageBase).payload = payload;
        if (!generatedMessageBase.isMutable()) {
            payloadBuilder.copyOnWrite();
        }
        ((DcsPushPayload) payloadBuilder.instance).last = last;
        DcsPushPayload dcsPushPayload = (DcsPushPayload) payloadBuilder.build();
        DcsConfigurationStream.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "dcsPush", 224, "DcsConfigurationStream.java").log("Sending DcsPush size: %d, offset: %d", read, dcsConfigurationStream.pushOffset);
        // The dock stream is opened only for the first chunk, with the DcsConfigurationStream as
        // its listener; later chunks reuse currentStream.
        if (dcsConfigurationStream.pushOffset == 0) {
            dcsConfigurationStream.currentStream = dcsConfigurationStream.dockCommunication.openStream();
            dcsConfigurationStream.currentStream.setListener(dcsConfigurationStream);
        }
        GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
        GeneratedMessageLiteBuilder entriesBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
        if (!entriesBuilder.instance.isMutable()) {
            entriesBuilder.copyOnWrite();
        }
        MessageCatalog configEntries = (MessageCatalog) entriesBuilder.instance;
        dcsPushPayload.getClass();
        configEntries.payload = dcsPushPayload;
        // The case value is set together with the payload field so that the message records which
        // of its alternatives is filled.
        configEntries.payloadCase = 6;
        Any packed = ProtoUtils.pack(entriesBuilder.build());
        if (!requestBuilder.instance.isMutable()) {
            requestBuilder.copyOnWrite();
        }
        DcsStatusRequest dcsStatusRequest = (DcsStatusRequest) requestBuilder.instance;
        packed.getClass();
        dcsStatusRequest.payload = packed;
        dcsStatusRequest.payloadCase = 5;
        DcsStatusRequest builtRequest = (DcsStatusRequest) requestBuilder.build();
        // sendRequest reports failure by returning false rather than by throwing.
        if (!dcsConfigurationStream.currentStream.sendRequest(builtRequest)) {
            DcsConfigurationStream.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "dcsPush", 238, "DcsConfigurationStream.java").log("Failed to send DcsPush.");
            dcsConfigurationStream.cleanUpDcsPush(false);
            return;
        }
        // pushOffset advances only after a successful send; a failed send cleans up and keeps the
        // old offset.
        dcsConfigurationStream.pushOffset += read;
    }
}
