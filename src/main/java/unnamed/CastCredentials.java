package unnamed;

/** The credential store under the name the bind handler creates it with; the arguments carry nothing. */
public final class CastCredentials extends CredentialStore {
    public CastCredentials(Object unused, Object marker) {
    }
}
