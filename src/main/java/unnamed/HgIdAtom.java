package unnamed;

import android.util.StatsEvent;
import android.util.StatsLog;

public final class HgIdAtom {
    private boolean selfTriggered;
    private int apiType;
    private int resultType;
    private boolean cacheValid;
    private boolean hgIdEmpty;
    private long timeoutMillis;
    private long latencyMillis;

    public HgIdAtom() {
    }

    /**
     * Presets the five flag and long fields, so apiType and resultType are the only values callers
     * must set before build().
     */
    public static AtomBuilder builder() {
        return newBuilder();
    }

    public static AtomBuilder newBuilder() {
        AtomBuilder builder = new AtomBuilder();
        builder.setSelfTriggered(false);
        builder.setCacheValid(false);
        builder.setHgIdEmpty(false);
        builder.setTimeoutMillis(0L);
        builder.setLatencyMillis(0L);
        return builder;
    }

    public final void writeToStatsLog() {
        boolean selfTriggeredValue = selfTriggered;
        // Types are stored 1-based, with 0 meaning unset, and written 0-based; for example apiType
        // 2 (LEGACY) is written as 1.
        int apiTypeValue = apiType - 1;
        int resultTypeValue = resultType - 1;
        boolean cacheValidValue = cacheValid;
        boolean hgIdEmptyValue = hgIdEmpty;
        long timeoutValue = timeoutMillis;
        long latencyValue = latencyMillis;

        StatsEvent.Builder builder = StatsEvent.newBuilder();
        // The write order below is the field order of the atom, so reordering these calls changes
        // which field each value lands in.
        builder.setAtomId(210016);
        builder.writeBoolean(selfTriggeredValue);
        builder.writeInt(apiTypeValue);
        builder.writeInt(resultTypeValue);
        builder.writeBoolean(cacheValidValue);
        builder.writeBoolean(hgIdEmptyValue);
        builder.writeLong(timeoutValue);
        builder.writeLong(latencyValue);
        builder.usePooledBuffer();
        StatsEvent stats = builder.build();
        StatsLog.write(stats);
    }

    public final void record() {
        writeToStatsLog();
    }

    public final void send() {
        writeToStatsLog();
    }

    @Override
    public final boolean equals(Object other) {
        // If apiType or resultType is 0, this throws instead of returning false once the earlier
        // fields match.
        if (other == this) {
            return true;
        }
        if (other instanceof HgIdAtom) {
            HgIdAtom that = (HgIdAtom) other;
            if (selfTriggered == that.selfTriggered) {
                // An unset type value is not allowed here.
                if (apiType == 0) {
                    throw null;
                }
                if (apiType == that.apiType) {
                    if (resultType == 0) {
                        throw null;
                    }
                    return resultType == that.resultType
                            && cacheValid == that.cacheValid
                            && hgIdEmpty == that.hgIdEmpty
                            && timeoutMillis == that.timeoutMillis
                            && latencyMillis == that.latencyMillis;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the Boolean hash values for true and false. Each field is mixed in by
        // multiplying by 1000003 and applying XOR.
        int i = (selfTriggered ? 1231 : 1237) ^ 1000003;
        ErrorLogger.requireNonZero(apiType);
        int result = (i * 1000003) ^ apiType;
        ErrorLogger.requireNonZero(resultType);
        int result2 = result * 1000003 ^ resultType;
        long j = timeoutMillis;
        // A long is folded as its high 32 bits XOR its low 32 bits, the same way Long.hashCode
        // does it.
        int i2 = (int) (j ^ (j >>> 32));
        long j2 = latencyMillis;
        // (true != hgIdEmpty ? 1237 : 1231) is the same as hgIdEmpty ? 1231 : 1237.
        return ((((result2 * 1000003 ^ (cacheValid ? 1231 : 1237)) * 1000003 ^ (true != hgIdEmpty ? 1237 : 1231)) * 1000003) ^ i2) * 1000003 ^ ((int) (j2 ^ (j2 >>> 32)));
    }

    @Override
    public final String toString() {
        boolean z = selfTriggered;
        String str;
        // An unknown apiType prints the text "null", and an unknown resultType concatenates a null
        // reference, so both print the same.
        switch (apiType) {
            case 1: str = "UNKNOWN"; break;
            case 2: str = "LEGACY"; break;
            case 3: str = "TIMEOUT_CACHE"; break;
            case 4: str = "DIRECT_CACHE"; break;
            default: str = "null"; break;
        }
        String str2 = str;
        String str4;
        switch (resultType) {
            case 1: str4 = "UNKNOWN"; break;
            case 2: str4 = "SUCCESS"; break;
            case 3: str4 = "TIMED_OUT"; break;
            case 4: str4 = "ERROR_UNKNOWN"; break;
            case 5: str4 = "ERROR_USB"; break;
            case 6: str4 = "ERROR_UNDOCKED"; break;
            case 7: str4 = "ERROR_INAUTHENTIC"; break;
            default: str4 = null; break;
        }
        return "HgIdAtom{isSelfTriggered=" + z + ", apiType=" + str2 + ", resultType=" + str4 + ", isCacheValid=" + cacheValid + ", isHgIdEmpty=" + hgIdEmpty + ", timeoutMillis=" + timeoutMillis + ", latencyMillis=" + latencyMillis + "}";
    }

    public HgIdAtom(boolean selfTriggered, int apiType, int resultType,
                    boolean cacheValid, boolean isHgIdEmpty, long timeoutMillis, long latencyMillis) {
        this.selfTriggered = selfTriggered;
        this.apiType = apiType;
        this.resultType = resultType;
        this.cacheValid = cacheValid;
        this.hgIdEmpty = isHgIdEmpty;
        this.timeoutMillis = timeoutMillis;
        this.latencyMillis = latencyMillis;
    }
}
