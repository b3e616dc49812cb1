package unnamed;

import javax.crypto.spec.IvParameterSpec;

public final class LogRewindCrypto {
  public static final ImmutableBytes KEY;
  public static final IvParameterSpec IV;

  static {
    ImmutableBytes empty = ImmutableBytes.EMPTY;
    byte[] keyBytes = new byte[32];
    // Each key byte combines two hex digits.
    for (int i = 0; i < 32; i++) {
      int digitIndex = i + i;
      int high = ImmutableBytes.hexDigit(digitIndex) << 4;
      keyBytes[i] = (byte) (ImmutableBytes.hexDigit(digitIndex + 1) | high);
    }
    KEY = new ArrayBytes(keyBytes);
    IV = new IvParameterSpec(new byte[16]);
  }
}
