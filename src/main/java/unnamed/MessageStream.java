/*
 * Represents one stream to the dock, keyed by streamId and registered with the receiver from
 * construction until it ends. sendRequest stamps each outgoing DcsStatusRequest with the stream
 * id, the current time and the next sequence number, then frames it with a varint length prefix
 * and queues the bytes on the transmitter. newResponse maps each incoming response type to a state
 * and hands the response to the listener. Once the state is no longer 2, newResponse also sends a
 * close notice, unregisters from the receiver and drops the listener. State 2 means open; states
 * 1, 3 and 4 come from responses, and state 5 comes from abandon.
 */
package unnamed;

import java.time.Instant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class MessageStream {
    private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/MessageStream");
    /**
     * Set and cleared under the stream's lock; while it is null, responses are still processed but
     * reported to nobody.
     */
    private StreamListener listener;
    /**
     * The first request gets sequence 0 and the next gets 1. A number is used up even when the
     * transmitter turns out to be closed.
     */
    private long nextSequence = 0;
    /**
     * Starts at 2, which means open; newResponse can set it back to 2 for a pending-more response,
     * even after the stream has ended.
     */
    private int state = 2;
    private final ProtobufReceiver receiver;
    private final ProtobufTransmitter transmitter;
    public final String streamId;

    public MessageStream(ProtobufReceiver receiver, ProtobufTransmitter transmitter, String streamId) {
        this.receiver = receiver;
        this.transmitter = transmitter;
        this.streamId = streamId;
        // Registration comes last, so every field is set before the receiver can route responses
        // here.
        receiver.addStream(this);
    }

    /**
     * Only warns when the stream has already ended. Otherwise it unregisters first, sets state 5,
     * and gives the listener a close notice with 5 before clearing it.
     */
    public final synchronized void abandon() {
        logger.atFiner().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MessageStream", "abandon", 59, "MessageStream.java").log("Abandoning stream: %s.", this.streamId);
        if (this.isEnded()) {
            logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MessageStream", "abandon", 62, "MessageStream.java").log("Stream has already ended, abandon() has no effect.");
            return;
        }
        this.receiver.removeStream(this);
        this.state = 5;
        if (this.listener != null) {
            this.listener.onStreamClosed(this, 5);
            this.clearListener();
        }
    }

    /**
     * A response that arrives after the end is logged but still processed, so it can change the
     * state again. The state update runs outside the lock; only the listener calls are
     * synchronized.
     */
    final void newResponse(DockResponse dockResponse) {
        if (this.isEnded()){
            logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MessageStream", "newResponse", 82, "MessageStream.java").log("Received response after end for ID %s.", this.streamId);
        }
        final LoggingApi receivedLog = logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MessageStream", "newResponse", 85, "MessageStream.java");
        final String streamId = this.streamId;
        // codeOf gives the numeric type code, and this switch only picks the name for the log
        // line. For example, code 3 prints REQUEST_SUCCESS, and any code outside 2 to 9 prints
        // UNRECOGNIZED.
        final int typeCode = ResponseTypeNumbers.codeOf(dockResponse.responseType);
        String enumName = "";
        switch (typeCode) {
            default: {
                enumName = "UNRECOGNIZED";
                break;
            }
            case 2: {
                enumName = "RESPONSE_TYPE_UNKNOWN";
                break;
            }
            case 3: {
                enumName = "REQUEST_SUCCESS";
                break;
            }
            case 4: {
                enumName = "REQUEST_FAILED";
                break;
            }
            case 5: {
                enumName = "REQUEST_MORE_REQUESTS_PENDING";
                break;
            }
            case 6: {
                enumName = "REQUEST_MORE_RESPONSES_PENDING";
                break;
            }
            case 7: {
                enumName = "ASYNC_SUCCESS";
                break;
            }
            case 8: {
                enumName = "ASYNC_ABORT";
                break;
            }
            case 9: {
                enumName = "ASYNC_MORE_PENDING";
                break;
            }
        }
        final Long sequence = dockResponse.sequence;
        Timestamp time;
        if (dockResponse.time != null) {
            time = dockResponse.time;
        }
        else{
            // A response without a time logs the default Timestamp's seconds.
            time = Timestamp.DEFAULT_INSTANCE;
        }
        receivedLog.log("Received message on stream %s with type %s, sequence %s, and time %s.", streamId, enumName, sequence, time.seconds);
        final int code = ResponseTypeNumbers.codeOf(dockResponse.responseType);
        // Code 0 is treated as 1, and the switch works on the code minus 2. REQUEST_SUCCESS (3)
        // and ASYNC_SUCCESS (7) give 1 and 5, so state 1. MORE_REQUESTS_PENDING (5),
        // MORE_RESPONSES_PENDING (6) and ASYNC_MORE_PENDING (9) give 3, 4 and 7, so state 2.
        // REQUEST_FAILED (4) and ASYNC_ABORT (8) give 2 and 6, so state 3. Codes 0, 2 and any
        // other code reach default, so state 4.
        int stateCode = 1;
        if (code != 0) {
            stateCode = code;
        }
        switch (stateCode - 2) {
            case 1:
            case 5:{
                this.state = 1;
                break;
            }
            case 3:
            case 4:
            case 7:{
                this.state = 2;
                break;
            }
            // REQUEST_FAILED has no break, so after logging it falls through to the case-6 branch
            // and ends with state 3.
            case 2:{
                String statusMessage = "";
                // Payload case 5 carries the status message string; any other case logs an empty
                // string.
                if (dockResponse.payloadCase == 5) {
                    statusMessage = (String)dockResponse.payload;
                }
                logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MessageStream", "newResponse", 98, "MessageStream.java").log("REQUEST_FAILED status_message: %s", statusMessage);
            }
            case 6:{
                this.state = 3;
                break;
            }
            default:{
                this.state = 4;
                break;
            }
        }
        // The listener gets the response before the close notice. After that the stream leaves the
        // receiver and drops its listener, so later responses reach no listener.
        synchronized(this) {
            if (this.listener != null) {
                // The listener receives the state just computed, so it can tell whether this
                // response ended the stream.
                this.listener.onResponse(this, dockResponse, state);
            }
            if (this.isEnded()) {
                if (this.listener != null) {
                    this.listener.onStreamClosed(this, this.state);
                }
                this.receiver.removeStream(this);
                this.clearListener();
            }
        }
    }

    /**
     * Works on a builder from dynamicMethod(5) merged from request, then sets streamId, time (with
     * presence bit 0x1) and sequence before building the stamped message. Returns false when the
     * transmitter is closed or writing fails, and true once the bytes are queued; true does not
     * mean the dock received them.
     */
    public final boolean sendRequest(DcsStatusRequest request) {
        final GeneratedMessageLiteBuilder builder = (GeneratedMessageLiteBuilder)request.dynamicMethod(5);
        builder.mergeFrom(request);
        final String streamId = this.streamId;
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        final DcsStatusRequest withStreamId = (DcsStatusRequest)builder.instance;
        streamId.getClass();
        withStreamId.streamId = streamId;
        final Timestamp timestamp = bzq.ae(Instant.now());
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        final DcsStatusRequest withTime = (DcsStatusRequest)builder.instance;
        timestamp.getClass();
        withTime.time = timestamp;
        withTime.bitField0 |= 0x1;
        final long nextSequence = this.nextSequence;
        this.nextSequence = 1L + nextSequence;
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        ((DcsStatusRequest)builder.instance).sequence = nextSequence;
        final DcsStatusRequest stamped = (DcsStatusRequest)builder.build();
        try {
            // The closed check, the in-flight count and the queue change all happen under the
            // transmitter's lock, so other threads see them together; notifyAll wakes any thread
            // waiting on that lock.
            synchronized (this.transmitter.lock) {
                if (this.transmitter.closed.get()) {
                    return false;
                }
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int serializedSize;
                // The low 31 bits of memoizedSerializedSize hold a cached size, with all ones meaning
                // not yet computed.
                // When the size is cached, the top bit is kept.
                if (stamped.isMutable()) {
                    serializedSize = stamped.getSerializedSize(null);
                    if (serializedSize < 0) {
                        throw new IllegalStateException(ErrorLogger.withNumber(serializedSize, "serialized size must be non-negative, was "));
                    }
                }
                else {
                    serializedSize = (stamped.memoizedSerializedSize & 0x7FFFFFFF);
                    if (serializedSize == Integer.MAX_VALUE) {
                        serializedSize = stamped.getSerializedSize(null);
                        if (serializedSize < 0) {
                            throw new IllegalStateException(ErrorLogger.withNumber(serializedSize, "serialized size must be non-negative, was "));
                        }
                        // Stores the computed size and keeps the top bit unchanged.
                        stamped.memoizedSerializedSize = (stamped.memoizedSerializedSize & 0x80000000 | serializedSize);
                    }
                }
                // Requests a buffer sized for the length prefix plus the message. For example, a
                // 300-byte message needs a 2-byte varint, so 302 bytes are requested.
                final CodedOutputStream output = CodedOutputStream.newInstance(byteArrayOutputStream, CodedOutputStream.computeBufferSize(CodedOutputStream.computeUInt32SizeNoTag(serializedSize) + serializedSize));
                // Length-delimited framing: the varint size goes first, then the message bytes.
                output.writeUInt32NoTag(serializedSize);
                stamped.writeTo(output);
                output.flush();
                final int inFlight;
                // The check uses the count before this message is added. It fires only when more
                // than 33554432 bytes (32 MiB) are already counted as in flight.
                if ((inFlight = this.transmitter.inFlight) > 33554432) {
                    throw new AssertionError("USB output message size beyond operational expectations.");
                }
                this.transmitter.inFlight = inFlight + byteArrayOutputStream.size();
                // addFirst puts the frame at the head of the deque.
                this.transmitter.queue.addFirst(byteArrayOutputStream);
                this.transmitter.lock.notifyAll();

            }
            return true;
        }
        catch (IOException ex) {
            ProtobufTransmitter.logger.atWarning().withCause((Throwable)ex).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufTransmitter", "transmit", 89, "ProtobufTransmitter.java").log("Failed to transmit request %s", stamped.streamId);
            return false;
        }
    }

    public final synchronized void setListener(StreamListener streamListener) {
        this.listener = streamListener;
    }

    public final synchronized void clearListener() {
        this.listener = null;
    }

    /**
     * Reads state without the lock; any value other than 2 counts as ended.
     */
    public final boolean isEnded() {
        return this.state != 2;
    }


}
