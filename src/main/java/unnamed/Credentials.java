/*
 * Holds the four strings that authenticate a device; equality, hash and text form use all four.
 * The four-argument constructor rejects a null leafCert or certChain but accepts a null jwt or
 * deviceId. Such nulls, or those left by the no-argument constructor, make hashCode throw, and
 * make equals throw when it is called on that instance.
 */
package unnamed;

public final class Credentials {
    public String jwt;
    public String deviceId;
    public String leafCert;
    public String certChain;

    public Credentials() {
    }

    public Credentials(String jwt, String deviceId, String leafCert, String certChain) {
        this.jwt = jwt;
        this.deviceId = deviceId;
        if (leafCert == null) {
            throw new NullPointerException("Null leafCert");
        } else {
            this.leafCert = leafCert;
            if (certChain == null) {
                throw new NullPointerException("Null certChain");
            } else {
                this.certChain = certChain;
            }
        }
    }

    @Override
    public boolean equals(Object other) {

        if (other == this) {
            return true;
        } else {
            if (other instanceof Credentials) {
                Credentials that = (Credentials) other;
                if (this.jwt.equals(that.jwt) && this.deviceId.equals(that.deviceId) && this.leafCert.equals(that.leafCert) && this.certChain.equals(that.certChain)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds each field's hash in order, multiplying by 1000003 between steps, so swapping two
        // field values changes the result.
        return (((this.jwt.hashCode() ^ 1000003) * 1000003 ^ this.deviceId.hashCode()) * 1000003 ^ this.leafCert.hashCode()) * 1000003 ^ this.certChain.hashCode();
    }

    @Override
    public String toString() {
        // Prints every field in full, including the JWT and certificates.
        return "Credentials{jwt=" + this.jwt + ", deviceId=" + this.deviceId + ", leafCert=" + this.leafCert + ", certChain=" + this.certChain + "}";
    }
}
