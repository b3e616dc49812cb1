// Stand-in for a shrunk static holder: Hilt EntryPoints/Contexts, X25519, and small protobuf and enum
// helpers, under their short names.
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;
import java.time.Instant;
import javax.crypto.KeyAgreement;

public final class bzq {

    /** Hilt Contexts.getApplication: the Application behind a context. */
    public static Application getApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        Context c = context;
        while (c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
            if (c instanceof Application) {
                return (Application) c;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }

    /**
     * Hilt's check whether the fragment getContext fix is turned off. The app's components bind no
     * such switch, so the fix stays on.
     */
    public static boolean isFragmentGetContextFixDisabled(Context context) {
        return false;
    }

    /** Hilt EntryPoints.get: the component behind a holder, as the entry point type. */
    public static Object getEntryPoint(Object holder, Class entryPoint) {
        if (holder instanceof GeneratedComponentManager) {
            return entryPoint.cast(((GeneratedComponentManager) holder).generatedComponent());
        }
        throw new IllegalStateException("Given component holder " + holder.getClass() + " does not implement GeneratedComponentManager");
    }

    /** Timestamps.fromInstant. */
    public static Timestamp ae(Instant instant) {
        return InstantConverter.toTimestamp(instant);
    }

    /** ProtoParsers.put: the message in its parcelable wrapper. */
    public static com.google.protobuf.contrib.android.ProtoParsers$InternalDontUse af(MessageLite message) {
        return ProtoWrappers.wrap(message);
    }

    /** Resource-type number of the cloud messages to its unboxed enum value: n+2, or 0 when unknown. */
    public static int b(int number) {
        return number >= 0 && number <= 9 ? number + 2 : 0;
    }

    /** X25519.generatePrivateKey: 32 random bytes, clamped. */
    public static byte[] B() {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        key[0] &= (byte) 248;
        key[31] &= 127;
        key[31] |= 64;
        return key;
    }

    /** X25519.computeSharedSecret: the scalar times the point whose u-coordinate is given. */
    public static byte[] A(byte[] privateKey, byte[] peerPublicValue) {
        if (privateKey.length != 32 || peerPublicValue.length != 32) {
            throw new IllegalArgumentException("X25519 keys must be 32 bytes");
        }
        try {
            KeyFactory factory = KeyFactory.getInstance("XDH");
            byte[] u = new byte[32];
            for (int i = 0; i < 32; i++) {
                u[i] = peerPublicValue[31 - i];
            }
            u[0] &= 127;
            KeyAgreement agreement = KeyAgreement.getInstance("XDH");
            agreement.init(factory.generatePrivate(new XECPrivateKeySpec(NamedParameterSpec.X25519, privateKey)));
            agreement.doPhase(factory.generatePublic(
                    new XECPublicKeySpec(NamedParameterSpec.X25519, new BigInteger(1, u))), true);
            return agreement.generateSecret();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
