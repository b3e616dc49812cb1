/*
 * Maps each known product type to the DER-encoded X.500 issuer name that DockAuthenticator
 * requires on a dock's leaf certificate; one type is listed.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import javax.security.auth.x500.X500Principal;

final class DockCertificates {
  private static final ByteString ISSUER_NAME =
      ByteString.copyFrom(
          new X500Principal("CN=Chromecast ICA 32 (Dock),OU=Cast,O=Example Org,L=Example City,ST=Example State,C=US")
              .getEncoded());
  static final ImmutableMap EXPECTED_ISSUERS =
      ImmutableMap.of("korlan", DockCertificates.ISSUER_NAME);
}
