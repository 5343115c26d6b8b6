/*
 * Encrypts and decrypts strings with DES under a fixed built-in key, carrying ciphertext as hex
 * text. encrypt turns the message into bytes, enciphers them and hex-encodes the result with
 * toHex. decrypt runs fromHex and then the cipher in reverse, so it accepts what encrypt produces.
 * Each call builds its own Cipher, so calls share no state.
 */
package com.evlavo.analytics.internal;

import java.io.IOException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class  DesHexCipher {
  private static final String HEX_CHARS = "0123456789abcdef0123456789ABCDEF";
  private  static final String DEVICE_KEY = "YOUR_DES_KEY_HERE";
  private static final byte[] HEX_DIGITS = {
      (byte) '0', (byte) '1', (byte) '2', (byte) '3',
      (byte) '4', (byte) '5', (byte) '6', (byte) '7',
      (byte) '8', (byte) '9', (byte) 'A', (byte) 'B',
      (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F'};
        /* make the key */

     private static Key makeKey(String key) {
        // Only the first 8 bytes of the key in the platform charset are used, and a shorter key is
        // padded with zero bytes, because a DES key is 8 bytes long.
        byte[] bytes = key.getBytes();
        byte[] keyValue = new byte[8];
        for(int i = 0; i < bytes.length && i < keyValue.length; i++) {
            keyValue[i] = bytes[i];
        }
        return new SecretKeySpec(keyValue, "DES");
     }
        /* DES encryption */

     public static String encrypt(String message)
      throws Exception {
        if (message == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, makeKey(DEVICE_KEY));
        return toHex(cipher.doFinal(message.getBytes()));
     }
        /* DES decryption */

     public static String decrypt(String message)
      throws Exception {
        if (message == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, makeKey(DEVICE_KEY));
        byte[] bytes = cipher.doFinal(fromHex(message));
        return new String(bytes);
     }
        /* Utility methods */

     private static String toHex(byte[] bytes) {
        char[] chars = new char[2 * bytes.length];
        for(int i = 0; i < bytes.length; ++i) {
            // Masking after the shift removes sign extension: byte 0xA5 is -91, -91 >> 4 is -6,
            // and -6 & 15 is 10, giving 'A'; the low digit is 5, so the pair is "A5".
            chars[2 * i] = (char) HEX_DIGITS[(bytes[i] >> 4 & 15)];
            chars[2 * i + 1] = (char) HEX_DIGITS[bytes[i] & 15];
        }

        return new String(chars);
     }

   public static byte[] fromHex(String hex)
      throws IOException {
        // An odd length throws IOException before any byte is built, and decrypt passes that
        // exception on to its caller.
        if ((hex.length() % 2) != 0)
            throw new IOException("hexadecimal string with odd number of characters");
        byte[] bytes = new byte[hex.length() / 2];
        for(int j = 0, i = 0; i < bytes.length; ++i) {
            // HEX_CHARS lists the lowercase digits and then the uppercase ones, so index & 15
            // gives the same value for both cases: 'f' is index 15 and 'F' is index 31, and both
            // become 15.
            int c = HEX_CHARS.indexOf(hex.charAt(j++));
            if (c == -1) {
                throw new IOException("hexadecimal string contains non hex character");
            }
            bytes[i] = (byte) ((c & 15) << 4);
        // 低位字符不做校验
        c = HEX_CHARS.indexOf(hex.charAt(j++));
        bytes[i] += (byte) (c & 15);
      }
    return bytes;
  }
}
