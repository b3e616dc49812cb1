/*
 * Runs one deferred callback chosen by taskType. Type 0 logs an unexpected stream end, type 1
 * decodes and logs a power-status response, and types 2 to 6 and every other value pass value on
 * to the payload's queue, deframer, sink or call. Each case casts payload, so the payload's class
 * must match the type, and value serves as an end state, a status or a count depending on the
 * case.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class StreamCallbackTask implements Runnable {
    public final Object payload;
    /**
     * Selects the case in run; any value outside 0 to 6 falls to the default release path.
     */
    private final int taskType;
    public final int value;

    /**
     * value comes before taskType in the argument order.
     */
    public StreamCallbackTask(Object payload, int value, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.value = value;
    }

    public StreamCallbackTask(Object payload, int value, int taskType, byte[] marker) {
        this.taskType = taskType;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                MessageStream stream = (MessageStream) payload;
                // End states 1 and 5 are expected and not logged.
                if (value != 1 && value != 5) {
                    PowerStatusStream.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PowerStatusStream", "endOfStreamInternal", 119, "PowerStatusStream.java").log("Unhandled failure at endOfStream id: %s, endState: %s", stream.streamId, StreamEndState.name(value));
                }
                return;
            case 1:
                DockResponse response = (DockResponse) payload;

                // Here value carries the receive status; anything other than 1 stops before
                // parsing.
                if (value != 1) {
                    PowerStatusStream.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PowerStatusStream", "newResponseInternal", 127, "PowerStatusStream.java").log("Failed to receive PowerStatusEvent.");
                    return;
                }

                if (!ResponseTypeChecker.checkResponseType(response, ResponseType.POWER_STATUS_EVENT)) {
                    PowerStatusStream.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PowerStatusStream", "newResponseInternal", 134, "PowerStatusStream.java").log("Received wrong type of DockResponse, expecting PowerStatusEvent.");
                    return;
                }

                PowerStatusStream.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PowerStatusStream", "newResponseInternal", 139, "PowerStatusStream.java").log("Received PowerStatusEvent.");
                try {
                    // A payload case that doesn't match yields the default Any, and a registry
                    // without the counter case yields the default CounterMessage, so missing data
                    // reads as default field values rather than null.
                    Any any = response.payloadCase == 6 ? (Any) response.payload : Any.DEFAULT_INSTANCE;
                    MessageTypeRegistry registry = (MessageTypeRegistry) ProtoUtils.unpack(any, MessageTypeRegistry.DEFAULT_INSTANCE);
                    CounterMessage counter = registry.payloadCase == 11 ? (CounterMessage) registry.payload : CounterMessage.DEFAULT_INSTANCE;

                    // An unset mode of 0 becomes 1, which the check below rejects with an
                    // IllegalArgumentException that the protobuf catch does not handle, so it
                    // leaves run.
                    int currentMode = EnumNumbers.forNumber(counter.powerMode);
                    if (currentMode == 0) {
                        currentMode = 1;
                    }
                    boolean shortcircuit = counter.shortCircuit;
                    EnumVerifier validator = PowerModes.VERIFIER;

                    if (currentMode == 1) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    // A mode passes when the verifier accepts currentMode minus 2 and the mode is
                    // not 2; anything else is logged as invalid.
                    if (validator.isInRange(currentMode - 2) && currentMode != 2) {
                        // Shutdown modes are always logged, other modes only on a short circuit.
                        if (currentMode != POWER_MODE_HOT_SHUTDOWN && currentMode != POWER_MODE_COLD_SHUTDOWN) {
                            // Example: POWER_MODE_NORMAL (3) with shortCircuit false returns here
                            // with no log; with shortCircuit true it is logged.
                            if (!shortcircuit) return;
                        }

                        LoggingApi logApi = PowerStatusStream.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PowerStatusStream", "newResponseInternal", 166, "PowerStatusStream.java");
                        String modeName;
                        switch (currentMode) {
                            case POWER_MODE_NORMAL:
                                modeName = "POWER_MODE_NORMAL";
                                break;
                            case POWER_MODE_MILD_THROTTLE:
                                modeName = "POWER_MODE_MILD_THROTTLE";
                                break;
                            case POWER_MODE_EXTREME_THROTTLE:
                                modeName = "POWER_MODE_EXTREME_THROTTLE";
                                break;
                            case POWER_MODE_EMERGENCY_THROTTLE:
                                modeName = "POWER_MODE_EMERGENCY_THROTTLE";
                                break;
                            case POWER_MODE_HOT_SHUTDOWN:
                                modeName = "POWER_MODE_HOT_SHUTDOWN";
                                break;
                            case POWER_MODE_COLD_SHUTDOWN:
                                modeName = "POWER_MODE_COLD_SHUTDOWN";
                                break;
                            // A mode the verifier accepts that has no constant here is logged with
                            // the name null.
                            default:
                                modeName = "null";
                        }

                        logApi.log("Device power mode:%s. short circuit:%b", modeName, shortcircuit);
                    } else {
                        PowerStatusStream.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PowerStatusStream", "newResponseInternal", 157, "PowerStatusStream.java").log("Invalid PowerMode.");
                    }
                    // Leaves the switch after the try, which ends run.
                    break;
                } catch (InvalidProtocolBufferException exception) {
                    // Only a failed unpack lands here; the response is dropped after logging.
                    ErrorLogger.logWithCause(PowerStatusStream.LOGGER.atSevere(), "Failed to parse powerStatusResponse.", "com/google/android/apps/nest/dockmanager/app/device/PowerStatusStream", "newResponseInternal", '\u0092', "PowerStatusStream.java", exception);
                    return;
                }

            case 2:
                RequestQueue requestQueue = (RequestQueue) payload;

                // The queue receives value unchanged.
                requestQueue.process(value);
                return;
            case 3:
                StreamTransportState responseBody = (StreamTransportState) payload;

                try {
                    MessageDeframer bufferState = responseBody.deframer;
                    Preconditions.checkArgument(true, "numMessages must be > 0");
                    // A closed deframer ignores the request; otherwise value is added to the
                    // pending count before deliver runs, and any Throwable, Errors included, goes
                    // to handleError instead of reaching the executor.
                    if (bufferState.isClosed()) return;
                    bufferState.pendingDeliveries += value;
                    bufferState.deliver();
                } catch (Throwable throwable) {
                    responseBody.handleError(throwable);
                }
                return;
            case 5:
                ResponseSink sink = (ResponseSink) payload;

                // deliver, acknowledge and release each receive value unchanged.
                sink.sink.deliver(value);
                return;
            case 6:
                ResponseSink sink2 = (ResponseSink) payload;

                sink2.sink.acknowledge(value);
                return;
            case 4:
                CallToStreamObserverAdapter channelHolder = (CallToStreamObserverAdapter) payload;

                channelHolder.call.request(value);
                return;
            // Any taskType not listed, negative ones included, is handled as a release on a
            // ResponseSink.
            default:
                ResponseSink responseSink = (ResponseSink) payload;

                responseSink.sink.release(value);
        }
    }

    private static final int POWER_MODE_NORMAL = 3;
    private static final int POWER_MODE_MILD_THROTTLE = 12;
    private static final int POWER_MODE_EXTREME_THROTTLE = 13;
    private static final int POWER_MODE_EMERGENCY_THROTTLE = 14;
    private static final int POWER_MODE_HOT_SHUTDOWN = 22;
    private static final int POWER_MODE_COLD_SHUTDOWN = 23;
}
