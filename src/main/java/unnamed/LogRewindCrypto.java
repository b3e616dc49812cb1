/*
 * Holds a 32-byte key and a 16-byte IvParameterSpec as static constants, built once when the class
 * loads.
 */
package unnamed;

import javax.crypto.spec.IvParameterSpec;

public final class LogRewindCrypto {
  public static final ByteString KEY;
  public static final IvParameterSpec IV;

  static {
    ByteString empty = ByteString.EMPTY;
    byte[] keyBytes = new byte[32];
    // Each key byte combines two hex digits.
    for (int i = 0; i < 32; i++) {
      // Byte i takes digit 2i as its high nibble and digit 2i+1 as its low nibble.
      int digitIndex = i + i;
      int high = ByteString.hexDigit(digitIndex) << 4;
      keyBytes[i] = (byte) (ByteString.hexDigit(digitIndex + 1) | high);
    }
    KEY = new LiteralByteString(keyBytes);
    IV = new IvParameterSpec(new byte[16]);
  }
}
