/*
 * A Function whose behaviour is chosen by kind, turning dock replies into messages for callers.
 * Kind 0 and the default both cache the dock's metrics opt-in in the manager and answer with a
 * StatusFlagsMessage, differing only on an empty Optional. Kind 1 unpacks a packed payload and
 * hands it to another Function, and kind 2 ignores its input and wraps the proxied request's
 * message string as a label. andThen and compose defer to the Function defaults for every kind.
 */
package unnamed;

import java.util.Optional;

import java.util.function.Function;

public final class MappingFunction2 implements Function {
    /**
     * 0, 1 and 2 select their own cases and any other value the default branch; source is cast to
     * match, as the manager, a Function or a GrpcProxyParam.
     */
    private final int kind;
    public final Object source;

    public MappingFunction2(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public final Function andThen(Function function) {
        switch (this.kind) {
            case 0:
                return Function.super.andThen(function);
            case 1:
                return Function.super.andThen(function);
            case 2:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                Optional optional = (Optional) input;
                DockManagerGrpcImpl dockManagerGrpcImpl = (DockManagerGrpcImpl) this.source;
                // An empty Optional keeps the cached value because orElse falls back to the
                // current metricsOptIn, so the reply always carries a value; with true cached and
                // an empty input the reply has enabled true.
                dockManagerGrpcImpl.metricsOptIn = ((Boolean) optional.orElse(Boolean.valueOf(dockManagerGrpcImpl.metricsOptIn))).booleanValue();
                GeneratedMessageLiteBuilder createBuilder = StatusFlagsMessage.DEFAULT_INSTANCE.createBuilder();
                // Read back from the field so the reply matches exactly what was just cached.
                boolean optIn = dockManagerGrpcImpl.metricsOptIn;
                if (!createBuilder.instance.isMutable()) {
                    createBuilder.copyOnWrite();
                }
                StatusFlagsMessage statusFlagsMessage = (StatusFlagsMessage) createBuilder.instance;
                statusFlagsMessage.presenceBits |= 1;
                statusFlagsMessage.enabled = optIn;
                return (StatusFlagsMessage) createBuilder.build();
            case 1:
                DockResponse dockResponse = (DockResponse) input;
                try {
                    // lets the catch below compile; unpack() does not declare this exception
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // The payload is unpacked only when payloadCase is 6. Any other case unpacks
                    // the default Any instead of failing.
                    Any packedMessage = dockResponse.payloadCase == 6 ? (Any) dockResponse.payload : Any.DEFAULT_INSTANCE;
                    // The unpacked message, typed as MessageTypeRegistry, is passed to the
                    // Function held in source, and that Function's result becomes this one's
                    // result.
                    return ((Function) this.source).apply((MessageTypeRegistry) ProtoUtils.unpack(packedMessage, MessageTypeRegistry.DEFAULT_INSTANCE));
                } catch (InvalidProtocolBufferException e) {
                    // Parse failures are rethrown as ConfigParseException with the original
                    // exception as cause.
                    throw new ConfigParseException("Failed to parse NestDockConfiguration", e);
                }
            case 2:
                GeneratedMessageLiteBuilder createBuilder2 = IndexLabelProto2.DEFAULT_INSTANCE.createBuilder();
                // message comes from the GrpcProxyParam in source; getClass() throws
                // NullPointerException if it is null.
                String str = ((GrpcProxyParam) this.source).message;
                str.getClass();
                if (!createBuilder2.instance.isMutable()) {
                    createBuilder2.copyOnWrite();
                }
                IndexLabelProto2 indexLabelProto2 = (IndexLabelProto2) createBuilder2.instance;
                indexLabelProto2.presenceBits |= 1;
                indexLabelProto2.label = str;
                return (IndexLabelProto2) createBuilder2.build();
            default:
                StatusFlagsMessage statusFlagsMessage2;
                Optional optional2 = (Optional) input;
                // Unlike kind 0, an empty Optional leaves metricsOptIn untouched and returns the
                // default StatusFlagsMessage as is.
                if (optional2.isEmpty()) {
                    statusFlagsMessage2 = StatusFlagsMessage.DEFAULT_INSTANCE;
                } else {
                    ((DockManagerGrpcImpl) this.source).metricsOptIn = ((Boolean) optional2.get()).booleanValue();
                    GeneratedMessageLiteBuilder createBuilder3 = StatusFlagsMessage.DEFAULT_INSTANCE.createBuilder();
                    boolean optIn2 = ((DockManagerGrpcImpl) this.source).metricsOptIn;
                    if (!createBuilder3.instance.isMutable()) {
                        createBuilder3.copyOnWrite();
                    }
                    StatusFlagsMessage statusFlagsMessage3 = (StatusFlagsMessage) createBuilder3.instance;
                    statusFlagsMessage3.presenceBits |= 1;
                    statusFlagsMessage3.enabled = optIn2;
                    statusFlagsMessage2 = (StatusFlagsMessage) createBuilder3.build();
                }
                return statusFlagsMessage2;
        }
    }

    public final Function compose(Function function) {
        switch (this.kind) {
            case 0:
                return Function.super.compose(function);
            case 1:
                return Function.super.compose(function);
            case 2:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
