package unnamed;

import java.util.Optional;

/**
 * Collects what the cast-auth service answers: the cast device id, the certificate with its chain
 * (PEM blocks, the device's own first) and the JWT. Each update yields the credentials once all
 * three are known.
 */
public class CredentialStore {
    private static final String PEM_END = "-----END CERTIFICATE-----";
    private String castDeviceId;
    private String certAndChain;
    private String jwt;

    public final synchronized Optional<Credentials> updateCastDeviceId(String value) {
        castDeviceId = value;
        return current();
    }

    public final synchronized Optional<Credentials> updateCertChain(String value) {
        certAndChain = value;
        return current();
    }

    public final synchronized Optional<Credentials> updateJwt(String value) {
        jwt = value;
        return current();
    }

    private Optional<Credentials> current() {
        if (castDeviceId == null || certAndChain == null || jwt == null) {
            return Optional.empty();
        }
        int end = certAndChain.indexOf(PEM_END);
        int split = end < 0 ? certAndChain.length() : end + PEM_END.length();
        return Optional.of(new Credentials(jwt, castDeviceId, certAndChain.substring(0, split).trim(),
                certAndChain.substring(split).trim()));
    }
}
