// Stand-in for the Phenotype flags library: the file-name parts of a package's snapshot in shared storage.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StorageLocation {
  public final LazyValue clientId;
  public final LazyValue suffixToken;

  public StorageLocation(ByteString seed, String packageName, String account) {
    this.clientId = () -> packageName;
    this.suffixToken = () -> {
      try {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(seed.toByteArray());
        byte[] hash = digest.digest(account.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 8; i++) {
          hex.append(String.format("%02x", hash[i]));
        }
        return hex.toString();
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }
    };
  }
}
