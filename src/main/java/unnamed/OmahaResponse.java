/*
 * Holds the fields taken from an update check reply, with value equality over all eleven fields.
 * The full constructor rejects null for the version, URL and hash, and empty() gives the no-update
 * result that the query task uses whenever parsing stops early or fails.
 */
package unnamed;

/** Parsed result of an Omaha update check. */
final class OmahaResponse {
  public boolean validUpdateExists;

  private String displayVersion;

  private long signingEpoch;

  public String downloadUrl;

  public String hash;

  public long otaSize;

  public long downloadRate;

  public boolean fdr;

  public boolean rebootNow;

  public boolean foreground;

  public boolean halted;

  /**
   * Only the three string arguments are null-checked; numbers and flags are stored as given, with
   * no range check.
   */
  public OmahaResponse(boolean validUpdateExists, String displayVersion, long signingEpoch, String downloadUrl,
      String hash, long otaSize, long downloadRate, boolean fdr, boolean rebootNow, boolean foreground,
      boolean halted) {
    this.validUpdateExists = validUpdateExists;
    if (displayVersion == null) {
      throw new NullPointerException("Null displayVersion");
    }
    this.displayVersion = displayVersion;
    this.signingEpoch = signingEpoch;
    if (downloadUrl == null) {
      throw new NullPointerException("Null downloadUrl");
    }
    this.downloadUrl = downloadUrl;
    if (hash == null) {
      throw new NullPointerException("Null hash");
    }
    this.hash = hash;
    this.otaSize = otaSize;
    this.downloadRate = downloadRate;
    this.fdr = fdr;
    this.rebootNow = rebootNow;
    this.foreground = foreground;
    this.halted = halted;
  }

  public OmahaResponse() {}

  /**
   * All strings empty, all numbers zero and every flag false; callers test validUpdateExists to
   * tell this apart from a real update.
   */
  public static OmahaResponse empty() {
    return new OmahaResponse(false, "", 0L, "", "", 0L, 0L, false, false, false, false);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OmahaResponse) {
      OmahaResponse that = (OmahaResponse) o;
      // Strings are compared by content and all other fields by value, so two replies carrying the
      // same data are equal.
      return validUpdateExists == that.validUpdateExists
          && displayVersion.equals(that.displayVersion)
          && signingEpoch == that.signingEpoch
          && downloadUrl.equals(that.downloadUrl)
          && hash.equals(that.hash)
          && otaSize == that.otaSize
          && downloadRate == that.downloadRate
          && fdr == that.fdr
          && rebootNow == that.rebootNow
          && foreground == that.foreground
          && halted == that.halted;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // Booleans map to 1231 or 1237, the same values Boolean.hashCode uses.
    h ^= validUpdateExists ? 1231 : 1237;
    h *= 1000003;
    h ^= displayVersion.hashCode();
    h *= 1000003;
    // Longs fold their high half into the low half, as Long.hashCode does; for 0x100000002 this
    // gives 1 XOR 2 = 3.
    h ^= (int) (signingEpoch ^ signingEpoch >>> 32);
    h *= 1000003;
    h ^= downloadUrl.hashCode();
    h *= 1000003;
    h ^= hash.hashCode();
    h *= 1000003;
    h ^= (int) (otaSize ^ otaSize >>> 32);
    h *= 1000003;
    h ^= (int) (downloadRate ^ downloadRate >>> 32);
    h *= 1000003;
    h ^= fdr ? 1231 : 1237;
    h *= 1000003;
    h ^= rebootNow ? 1231 : 1237;
    h *= 1000003;
    h ^= foreground ? 1231 : 1237;
    h *= 1000003;
    h ^= halted ? 1231 : 1237;
    return h;
  }

  @Override
  public final String toString() {
    // Lists every field, including the download URL and hash, in constructor order.
    return "OmahaResponse{validUpdateExists=" + validUpdateExists + ", displayVersion=" + displayVersion
        + ", signingEpoch=" + signingEpoch + ", downloadUrl=" + downloadUrl + ", hash=" + hash + ", otaSize="
        + otaSize + ", downloadRate=" + downloadRate + ", fdr=" + fdr + ", rebootNow=" + rebootNow
        + ", foreground=" + foreground + ", halted=" + halted + "}";
  }
}
