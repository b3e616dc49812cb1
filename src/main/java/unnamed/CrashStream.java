/*
 * Each new stream gets a PendingRequest in exchange.pending, keyed by the stream and read or
 * changed here only under exchange.lock. onResponse adds header fields and file chunks while the
 * state is 1 or 2. State 2 keeps the entry, and state 1 removes it and hands it to
 * exchange.completeRequest. Any other state, or a closed stream, removes it and ends it through
 * reportStatus as incomplete.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

/**
 * Listens for crash reports the dock opens as new streams (CRASH_HEADER) and queues each in the
 * ExchangeOwner; a report is uploaded when its stream ends successfully.
 */
public final class CrashStream implements MessageClient, StreamListener {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/CrashStream");
    public final Dispatcher streamRegistry;
    public final ExchangeOwner exchange;
    public final ListenableFutureTracker pendingTasks;
    private final ListeningScheduledExecutorService executor;

    public CrashStream(ListeningScheduledExecutorService executor, ExchangeOwner exchange, Dispatcher dispatcher) {
        this.executor = executor;
        this.exchange = exchange;
        this.streamRegistry = dispatcher;
        this.pendingTasks = new ListenableFutureTracker(executor);
    }

    @Override
    public final void onMessage(MessageStream stream) {
        synchronized (exchange.lock) {
            // Registered before setListener so that a response arriving right afterwards finds its
            // request; otherwise onResponse would drop it.
            exchange.pending.put(stream, new PendingRequest(stream.streamId));
        }
        stream.setListener(this);
    }

    @Override
    public final void onResponse(MessageStream stream, DockResponse response, int state) {
        PendingRequest request;
        synchronized (exchange.lock) {
            request = (PendingRequest) exchange.pending.get(stream);
            // A stream already finished or closed has no entry, so late responses are ignored.
            if (request == null) {
                return;
            }
            if (state == 1 || state == 2) {
                addContent(request, response);
            }
            // State 2 keeps the entry so that later chunks of the same report still land in it.
            if (state == 2) {
                return;
            }
            exchange.pending.remove(stream);
        }
        // Reached after the lock is released; a state such as 0 or 3 ends the request as
        // incomplete without completing it.
        if (state != 1) {
            reportStatus(request, null);
            return;
        }
        // The future from completeRequest gets two SwitchCallbacks, modes 1 and 0, both bound to
        // the exchange and this request.
        exchange.tracker.addCallbacks(exchange.completeRequest(request), new SwitchCallback(exchange, request, 1), new SwitchCallback(exchange, request, 0));
    }

    @Override
    public final void onStreamClosed(MessageStream stream, int state) {
        PendingRequest request;
        synchronized (exchange.lock) {
            request = (PendingRequest) exchange.pending.remove(stream);
        }
        if (request != null) {
            reportStatus(request, null);
        }
    }

    /** Adds a CrashHeader's form fields or a CrashFile chunk carried by a response to the report. */
    private static void addContent(PendingRequest request, DockResponse response) {
        if (response.payloadCase != 6) {
            return;
        }
        MessageTypeRegistry message;
        try {
            // Only payload case 6 carries crash data, unpacked as a MessageTypeRegistry; on a
            // parse failure the chunk is logged and dropped while the request stays open.
            message = (MessageTypeRegistry) ProtoUtils.unpack((Any) response.payload, MessageTypeRegistry.DEFAULT_INSTANCE);
        } catch (InvalidProtocolBufferException e) {
            ErrorLogger.logWithCause(LOG.atWarning(), "Failed to parse crash data.", "com/google/android/apps/nest/dockmanager/app/device/CrashStream", "addContent", 'd', "CrashStream.java", e);
            return;
        }
        if (message.payloadCase == 3) {
            // Later headers overwrite keys already present.
            request.metadata.putAll(((CrashHeader) message.payload).metadata);
        } else if (message.payloadCase == 4) {
            CrashFile file = (CrashFile) message.payload;
            ByteString previous = (ByteString) request.attachments.get(file.name);
            // For chunks ab then cd under one name, the stored attachment becomes abcd.
            request.attachments.put(file.name, previous == null ? file.data : previous.concat(file.data));
        }
    }

    /** Logs the end of a report (or of the whole stream listener, with a status). */
    public final void reportStatus(PendingRequest request, CrashStatus status) {
        // A null request logs a dash, and a null status logs incomplete.
        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/CrashStream", "reportStatus", 120, "CrashStream.java").log("Crash report %s ended: %s", request == null ? "-" : request.streamId, status == null ? "incomplete" : status);
        if (request != null) {
            request.cancel();
            request.finished = true;
        }
    }
}
