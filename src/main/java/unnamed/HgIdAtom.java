/*
 * Holds the outcome of one hgId request and writes it as stats atom 210016. Instances come from
 * AtomBuilder, which newBuilder presets with false and zero for all fields except apiType and
 * resultType. Those two are stored one-based, with zero meaning unset. writeToStatsLog shifts them
 * to zero-based, and equals, hashCode and toString treat zero as invalid or unnamed.
 */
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

    public static AtomBuilder builder() {
        return newBuilder();
    }

    /**
     * Presets the five bit-tracked fields, so build succeeds once requestType and status are set
     * to non-zero values.
     */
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
        // Values are written by position after the atom id, so reordering these calls changes
        // which field each value lands in.
        StatsEvent.Builder builder = StatsEvent.newBuilder();
        builder.setAtomId(210016);
        builder.writeBoolean(selfTriggered);
        // One-based to zero-based: apiType 3 (TIMEOUT_CACHE) is written as 2.
        builder.writeInt(apiType - 1);
        builder.writeInt(resultType - 1);
        builder.writeBoolean(cacheValid);
        builder.writeBoolean(hgIdEmpty);
        builder.writeLong(timeoutMillis);
        builder.writeLong(latencyMillis);
        builder.usePooledBuffer();
        StatsLog.write(builder.build());
    }

    /**
     * record and send are aliases; both write the atom immediately.
     */
    public final void record() {
        writeToStatsLog();
    }

    public final void send() {
        writeToStatsLog();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof HgIdAtom) {
            HgIdAtom that = (HgIdAtom) other;
            // Fields are compared in declaration order, and the zero checks run only when the
            // earlier fields match. So an unset type returns false if selfTriggered differs, but
            // throws if it matches.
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
        // Each field is mixed in by multiplying by 1000003 and XORing. Booleans hash to 1231 or
        // 1237 as Boolean.hashCode does, and longs fold their high and low halves as Long.hashCode
        // does.
        int selfTriggeredHash = (selfTriggered ? 1231 : 1237) ^ 1000003;
        ErrorLogger.requireNonZero(apiType);
        int apiTypeHash = (selfTriggeredHash * 1000003) ^ apiType;
        ErrorLogger.requireNonZero(resultType);
        int resultTypeHash = apiTypeHash * 1000003 ^ resultType;
        int timeoutHash = (int) (timeoutMillis ^ (timeoutMillis >>> 32));
        return ((((resultTypeHash * 1000003 ^ (cacheValid ? 1231 : 1237)) * 1000003 ^ (hgIdEmpty ? 1231 : 1237)) * 1000003) ^ timeoutHash) * 1000003 ^ ((int) (latencyMillis ^ (latencyMillis >>> 32)));
    }

    @Override
    public final String toString() {
        String apiTypeName;
        // Values outside 1 to 4, including the unset 0, print as null.
        switch (apiType) {
            case 1: apiTypeName = "UNKNOWN"; break;
            case 2: apiTypeName = "LEGACY"; break;
            case 3: apiTypeName = "TIMEOUT_CACHE"; break;
            case 4: apiTypeName = "DIRECT_CACHE"; break;
            default: apiTypeName = "null"; break;
        }
        String resultTypeName;
        // Values outside 1 to 7 leave the name null, which string concatenation prints as null.
        switch (resultType) {
            case 1: resultTypeName = "UNKNOWN"; break;
            case 2: resultTypeName = "SUCCESS"; break;
            case 3: resultTypeName = "TIMED_OUT"; break;
            case 4: resultTypeName = "ERROR_UNKNOWN"; break;
            case 5: resultTypeName = "ERROR_USB"; break;
            case 6: resultTypeName = "ERROR_UNDOCKED"; break;
            case 7: resultTypeName = "ERROR_INAUTHENTIC"; break;
            default: resultTypeName = null; break;
        }
        return "HgIdAtom{isSelfTriggered=" + selfTriggered + ", apiType=" + apiTypeName + ", resultType=" + resultTypeName + ", isCacheValid=" + cacheValid + ", isHgIdEmpty=" + hgIdEmpty + ", timeoutMillis=" + timeoutMillis + ", latencyMillis=" + latencyMillis + "}";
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
