/*
 * Parcelable value describing one proxied gRPC request: wrapped proto bytes and/or a string
 * message, plus the request type, a uuid and the user handle it belongs to. The static factories
 * build DockStatusParcel instances, wrapping a MessageLite through ProtoWrappers or passing a
 * string through. getParam parses the wrapped bytes on first use and caches the result on the
 * wrapper. equals and hashCode cover all five fields and accept a null param or message.
 */
package unnamed;

import android.os.Parcelable;
import android.os.UserHandle;

import com.google.protobuf.contrib.android.ProtoParsers$InternalDontUse;

public abstract class GrpcProxyParam implements Parcelable {
    public ProtoParsers$InternalDontUse param;
    public String message;
    public GrpcRequestType type;
    public String uuid;
    public UserHandle userHandle;

    public GrpcProxyParam(
            ProtoParsers$InternalDontUse param,
            String message,
            GrpcRequestType type,
            String uuid,
            UserHandle userHandle
    ) {
        this.param = param;
        this.message = message;
        // type, uuid and userHandle are required and throw NullPointerException when null; param
        // and message may be null.
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (uuid == null) {
            throw new NullPointerException("Null uuid");
        }
        this.uuid = uuid;
        if (userHandle == null) {
            throw new NullPointerException("Null userHandle");
        }
        this.userHandle = userHandle;
    }

    /**
     * The no-arg constructor leaves every field null and bypasses the checks above.
     */
    public GrpcProxyParam() {
    }

    static GrpcProxyParam create(MessageLite param, GrpcRequestType type, String uuid, UserHandle userHandle) {
        // The message is wrapped and message text is left null.
        return new DockStatusParcel(ProtoWrappers.wrap(param), null, type, uuid, userHandle);
    }

    static GrpcProxyParam createFromMessage(
            String message,
            GrpcRequestType type,
            String uuid,
            UserHandle userHandle
    ) {
        return new DockStatusParcel(null, message, type, uuid, userHandle);
    }

    /**
     * Keeps the original's message, type, uuid and user handle, and replaces only the param with a
     * wrap of the new message.
     */
    static GrpcProxyParam copyWithParam(MessageLite param, GrpcProxyParam original) {
        return new DockStatusParcel(ProtoWrappers.wrap(param), original.message, original.type, original.uuid, original.userHandle);
    }

    // Lazily parses the wrapped bytes into a message of the prototype's type.
    final MessageLite getParam(MessageLite prototype) {
        ProtoParsers$InternalDontUse wrapped = this.param;
        // Throws NullPointerException on an instance built without a param.
        wrapped.getClass();
        ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
        try {
            // Parsing runs only while the wrapper's cached b is null; later calls return that same
            // object whatever prototype is passed.
            if (wrapped.b == null) {
                MessageLiteBuilder builder = prototype.newBuilderForType();
                byte[] bytes = wrapped.a;
                wrapped.b = ((GeneratedMessageLiteBuilder) builder).mergeFrom(bytes, bytes.length, registry).build();
            }
            return wrapped.b;
        } catch (InvalidProtocolBufferException e) {
            // Malformed bytes surface as an IllegalStateException wrapping the
            // InvalidProtocolBufferException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof GrpcProxyParam) {
            GrpcProxyParam grpcProxyParam = (GrpcProxyParam) object;
            ProtoParsers$InternalDontUse protoParam = this.param;
            ProtoParsers$InternalDontUse otherProtoParam = grpcProxyParam.param;
            // param and message are compared null-safely, in the same field order that hashCode
            // mixes them.
            if (protoParam != null ? protoParam.equals(otherProtoParam) : otherProtoParam == null) {
                String message = this.message;
                String otherMessage = grpcProxyParam.message;
                if (message != null ? message.equals(otherMessage) : otherMessage == null) {
                    GrpcRequestType type = this.type;
                    GrpcRequestType otherType = grpcProxyParam.type;
                    if (type.equals(otherType)) {
                        String uuid = this.uuid;
                        String otherUuid = grpcProxyParam.uuid;
                        if (uuid.equals(otherUuid)) {
                            UserHandle userHandle = this.userHandle;
                            UserHandle oUserHandle = grpcProxyParam.userHandle;
                            if (userHandle.equals(oUserHandle)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ProtoParsers$InternalDontUse protoParam = this.param;
        int paramHash = protoParam == null ? 0 : protoParam.hashCode();
        String message = this.message;
        int messageHash = 0;
        if (message != null) {
            messageHash = message.hashCode();
        }
        // Each step multiplies by 1000003 and XORs the next field's hash; with paramHash 0 the
        // start is 1000003, and 1000003 * 1000003 overflows int to -721379959 before messageHash
        // is XORed in.
        int hash = paramHash ^ 1000003;
        int hash1 = (hash * 1000003 ^ messageHash) * 1000003 ^ this.type.hashCode();
        int uuidHash = hash1 * 1000003;
        String uuid = this.uuid;
        int handleHash = (uuidHash ^ uuid.hashCode()) * 1000003;
        UserHandle userHandle = this.userHandle;
        int userHandleHash = userHandle.hashCode();
        return handleHash ^ userHandleHash;
    }

    @Override
    public final String toString() {
        // String.valueOf prints the text null for a missing param or message instead of throwing.
        String param = String.valueOf(this.param);
        String message = this.message;
        String type = this.type.toString();
        String uuid = this.uuid;
        String userHandle = this.userHandle.toString();
        // 59 is the total length of the fixed labels and the closing brace (21 + 10 + 7 + 7 + 13 +
        // 1), and the field lengths are added, so the builder needs no resize.
        return new StringBuilder(59 + param.length() + String.valueOf(message).length() + type.length() + String.valueOf(uuid).length() + userHandle.length()).append("GrpcProxyParam{param=").append(param).append(", message=").append(message).append(", type=").append(type).append(", uuid=").append(uuid).append(", userHandle=").append(userHandle).append("}").toString();
    }

}
