/*
 * Immutable-style value for the dock's identity: model, manufacturer, product, build, release
 * channels, serial number, board and auth headers. The full constructor rejects any null reference
 * field with a NullPointerException naming it, and buildType is stored as given. equals and
 * hashCode cover all ten fields, combining the hash with the multiplier 1000003, and toString
 * prints every field with buildType shifted down by two.
 */
package unnamed;

import com.google.common.base.Objects;

import com.google.common.collect.ImmutableMap;

public final class DockIdentityValue {
    public String deviceModel;
    public String manufacturer;
    public String productName;
    public String buildNumber;
    public int buildType;
    public String releaseChannel;
    public String serialNo;
    public ImmutableMap authHeaders;
    public String board;
    public String virtualReleaseChannel;

    /**
     * Null checks run in argument order, so the first null field is the one named in the
     * exception.
     */
    public DockIdentityValue(String deviceModel, String manufacturer, String productName, String buildNumber, int buildType, String releaseChannel, String serialNo, ImmutableMap authHeaders, String board, String virtualReleaseChannel) {
        if (deviceModel == null) {
            throw new NullPointerException("Null deviceModel");
        }
        this.deviceModel = deviceModel;

        if (manufacturer == null) {
            throw new NullPointerException("Null manufacturer");
        }
        this.manufacturer = manufacturer;

        if (productName == null) {
            throw new NullPointerException("Null productName");
        }
        this.productName = productName;

        if (buildNumber == null) {
            throw new NullPointerException("Null buildNumber");
        }
        this.buildNumber = buildNumber;

        // buildType is an int and is not checked; toString rejects the value 1.
        this.buildType = buildType;

        if (releaseChannel == null) {
            throw new NullPointerException("Null releaseChannel");
        }
        this.releaseChannel = releaseChannel;

        if (serialNo == null) {
            throw new NullPointerException("Null serialNo");
        }
        this.serialNo = serialNo;

        if (authHeaders == null) {
            throw new NullPointerException("Null authHeaders");
        }
        this.authHeaders = authHeaders;

        if (board == null) {
            throw new NullPointerException("Null board");
        }
        this.board = board;

        if (virtualReleaseChannel == null) {
            throw new NullPointerException("Null virtualReleaseChannel");
        }
        this.virtualReleaseChannel = virtualReleaseChannel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof DockIdentityValue) {
            DockIdentityValue other = (DockIdentityValue) obj;

            // authHeaders is compared through Objects.equal, every other reference field with
            // equals, and buildType by value.
            return this.deviceModel.equals(other.deviceModel) && this.manufacturer.equals(other.manufacturer) && this.productName.equals(other.productName) && this.buildNumber.equals(other.buildNumber) && this.buildType == other.buildType && this.releaseChannel.equals(other.releaseChannel) && this.serialNo.equals(other.serialNo) && Objects.equal(this.authHeaders, other.authHeaders) && this.board.equals(other.board) && this.virtualReleaseChannel.equals(other.virtualReleaseChannel);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 1000003 and XORs the next field, in the same
        // order as equals; buildType joins as its raw int.
        int hash = (((((((((this.deviceModel.hashCode() ^ 1000003) * 1000003) ^ this.manufacturer.hashCode()) * 1000003) ^ this.productName.hashCode()) * 1000003) ^ this.buildNumber.hashCode()) * 1000003) ^ this.buildType);
        ErrorLogger.requireNonZero(this.buildType);
        // ErrorLogger.requireNonZero runs between the two halves, and the remaining fields
        // continue the same multiply-and-XOR chain.
        return (((((((((hash * 1000003) ^ this.releaseChannel.hashCode()) * 1000003) ^ this.serialNo.hashCode()) * 1000003) ^ this.authHeaders.hashCode()) * 1000003) ^ this.board.hashCode()) * 1000003) ^ this.virtualReleaseChannel.hashCode();
    }

    @Override
    public final String toString() {
        int buildTypeNumber = this.buildType;
        // A buildType of 1 throws instead of printing.
        if (buildTypeNumber == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        // Example: a stored buildType of 5 prints as buildType=3, and 2 prints as 0.
        buildTypeNumber -= 2;
        return "DockIdentityValue{deviceModel=" + this.deviceModel + ", manufacturer=" + this.manufacturer + ", productName=" + this.productName + ", buildNumber=" + this.buildNumber + ", buildType=" + Integer.toString(buildTypeNumber) + ", releaseChannel=" + this.releaseChannel + ", serialNo=" + this.serialNo + ", authHeaders=" + this.authHeaders.toString() + ", board=" + this.board + ", virtualReleaseChannel=" + this.virtualReleaseChannel + "}";
    }

    /**
     * Leaves all reference fields null and buildType zero; equals, hashCode and toString
     * dereference those fields.
     */
    public DockIdentityValue() {}
}
