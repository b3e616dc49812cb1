/*
 * Collects the seven fields of an HgIdAtom and builds the atom only once all are set. Each of the
 * five setter-backed fields marks one bit in initBits. requestType and status are public ints
 * checked for non-zero instead. build either constructs the atom or throws, naming every missing
 * field. HgIdAtom.newBuilder presets the five bit-tracked fields, so callers on that path need
 * only set requestType and status.
 */
package unnamed;

import java.util.Optional;

public final class AtomBuilder {
    private long latencyMillis;
    /**
     * Bits of assigned fields: 0x1 selfTriggered, 0x2 cacheValid, 0x4 hgIdEmpty, 0x8
     * timeoutMillis, 0x10 latencyMillis; 31 means all five are set.
     */
    private byte initBits;
    private long timeoutMillis;
    private boolean cacheValid;
    /**
     * Here 0 means unset, so valid requestType (apiType) and status (resultType) values start at 1.
     */
    public int requestType;
    public int status;
    private boolean selfTriggered;
    private boolean hgIdEmpty;

    /**
     * An empty Optional changes nothing. A present value sets cacheValid true and sets hgIdEmpty
     * to whether the String has length zero. A non-String value throws ClassCastException.
     */
    public final void setOptionalHgId(Optional optional) {
        if (optional.isPresent()) {
            setCacheValid(true);
            setHgIdEmpty(((String) optional.get()).isEmpty());
        }
    }

    public final HgIdAtom build() {
        if (this.initBits == 31 && this.requestType != 0 && this.status != 0) {
            return new HgIdAtom(selfTriggered, requestType, status, cacheValid, hgIdEmpty, timeoutMillis, latencyMillis);
        }
        // Names are appended in fixed order, each with a leading space; e.g. unset status and
        // latency give "Missing required properties: resultType latencyMillis".
        StringBuilder result = new StringBuilder();
        if ((this.initBits & 0x1) == 0) {
            result.append(" isSelfTriggered");
        }
        if (this.requestType == 0) {
            result.append(" apiType");
        }
        if (this.status == 0) {
            result.append(" resultType");
        }
        if ((this.initBits & 0x2) == 0) {
            result.append(" isCacheValid");
        }
        if ((this.initBits & 0x4) == 0) {
            result.append(" isHgIdEmpty");
        }
        if ((this.initBits & 0x8) == 0) {
            result.append(" timeoutMillis");
        }
        if ((this.initBits & 0x10) == 0) {
            result.append(" latencyMillis");
        }
        String missing = result.toString();
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    public final void setCacheValid(boolean cacheValid) {
        this.cacheValid = cacheValid;
        initBits = (byte) (initBits | 0x2);
    }

    public final void setHgIdEmpty(boolean hgIdEmpty) {
        this.hgIdEmpty = hgIdEmpty;
        initBits = (byte) (initBits | 0x4);
    }

    public final void setSelfTriggered(boolean selfTriggered) {
        this.selfTriggered = selfTriggered;
        initBits = (byte) (initBits | 0x1);
    }

    public final void setLatencyMillis(long latencyMillis) {
        this.latencyMillis = latencyMillis;
        initBits = (byte) (initBits | 0x10);
    }

    public final void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        initBits = (byte) (initBits | 0x8);
    }
}
