/*
 * Value describing a connected dock: platform version, product, an authenticated flag and an
 * optional HGS id. create builds one with an empty id, while withoutHgsId and withHgsId copy an
 * existing instance with the id cleared or replaced; neither changes the source object. Null
 * platformVersion or product is rejected, while hgsId is stored as given and must be non-null for
 * equals, hashCode and toString to work.
 */
package unnamed;

import java.util.Optional;

public final class DockInfo {
    public Optional hgsId;
    public String platformVersion;
    public String product;
    public boolean authenticated;

    public DockInfo(String platformVersion, String product, boolean authenticated, Optional hgsId) {
        if (platformVersion == null) {
            throw new NullPointerException("Null platformVersion");
        }
        this.platformVersion = platformVersion;

        if (product == null) {
            throw new NullPointerException("Null product");
        }
        this.product = product;

        this.authenticated = authenticated;
        // Not null-checked; create supplies Optional.empty() when no id is known.
        this.hgsId = hgsId;
    }

    public static DockInfo create(String platformVersion, String product, boolean authenticated) {
        return new DockInfo(platformVersion, product, authenticated, Optional.empty());
    }

    public static DockInfo withoutHgsId(DockInfo dockInfo) {
        // Rebuilds through create, so the copy keeps the other three fields and gets
        // Optional.empty() for the id.
        return create(dockInfo.platformVersion, dockInfo.product, dockInfo.authenticated);
    }

    public static DockInfo withHgsId(DockInfo dockInfo, Optional hgsId) {
        return new DockInfo(dockInfo.platformVersion, dockInfo.product, dockInfo.authenticated, hgsId);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof DockInfo) {
            DockInfo dockInfo = (DockInfo) obj;


            return this.platformVersion.equals(dockInfo.platformVersion) && this.product.equals(dockInfo.product) && this.authenticated == dockInfo.authenticated && this.hgsId.equals(dockInfo.hgsId);
        }

        return false;
    }

    public final int hashCode() {
        // The flag contributes 1231 when authenticated and 1237 otherwise, the same values
        // Boolean.hashCode uses.
        return (((((((this.platformVersion.hashCode()) ^ 1000003) * 1000003) ^ this.product.hashCode()) * 1000003) ^ (true != this.authenticated ? 1237 : 1231)) * 1000003) ^ this.hgsId.hashCode();
    }

    @Override
    public final String toString() {
        return "DockInfo{platformVersion=" + this.platformVersion + ", product=" + this.product + ", authenticated=" + this.authenticated + ", hgsId=" + this.hgsId.toString() + "}";
    }

    public DockInfo() {}
}
