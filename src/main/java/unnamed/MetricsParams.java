/*
 * Holds the identifying fields of a metrics log (index, hash, signature and userAgent) and
 * compares them field by field. ResponseHandler uses this equality to decide whether a chunk
 * belongs to the current session.
 */
package unnamed;

final class MetricsParams {
    public long index;
    public String hash;
    public String signature;
    public String userAgent;

    /**
     * index is stored as given. The three strings are checked in order, and the first null one
     * throws NullPointerException naming that field.
     */
    public MetricsParams(long index, String hash, String signature, String userAgent) {
        this.index = index;
        if (hash == null) {
            throw new NullPointerException("Null hash");
        } else {
            this.hash = hash;
            if (signature == null) {
                throw new NullPointerException("Null signature");
            } else {
                this.signature = signature;
                if (userAgent == null) {
                    throw new NullPointerException("Null userAgent");
                } else {
                    this.userAgent = userAgent;
                }
            }
        }
    }

    /**
     * Leaves index at 0 and the strings null. equals and hashCode call methods on the strings, so
     * the strings must be set before either is used.
     */
    public MetricsParams() {
    }

    /**
     * Copies index, hash, signature and userAgent from the chunk's fields of the same names.
     */
    public static MetricsParams fromProto(AccountInfo info) {
        return new MetricsParams(info.index, info.hash, info.signature, info.userAgent);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof MetricsParams) {
                MetricsParams params = (MetricsParams) object;
                if (this.index == params.index && this.hash.equals(params.hash) && this.signature.equals(params.signature) && this.userAgent.equals(params.userAgent)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the long index to an int by xoring its high and low halves, then mixes in each
        // string's hash by multiplying by 1000003 and xoring. For example, index 1 gives 1 ^
        // 1000003 = 1000002 before the first multiply.
        long h = this.index;
        return ((((int) (h ^ (h >>> 32)) ^ 1000003) * 1000003 ^ this.hash.hashCode()) * 1000003 ^ this.signature.hashCode()) * 1000003 ^ this.userAgent.hashCode();
    }

    @Override
    public final String toString() {
        return "Params{index=" + this.index + ", hash=" + this.hash + ", signature=" + this.signature + ", userAgent=" + this.userAgent + "}";
    }
}
