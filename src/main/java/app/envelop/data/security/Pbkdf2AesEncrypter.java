/*
 * Encrypts bytes with AES-CBC under a key derived from the password by PBKDF2, and returns a fresh
 * salt followed by the ciphertext.
 */
package app.envelop.data.security;

import javax.crypto.*;
import javax.crypto.spec.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class Pbkdf2AesEncrypter {
  KeyGenerator keyGenerator;
  Base64Encoder base64Encoder;

  public byte[] encrypt(byte[] data, String password, String iv) throws Exception {
    byte[] salt = keyGenerator.bytes(16);
    // The key comes from a 16-byte random salt, 10000 iterations and a 256-bit length. The salt is
    // prefixed to the output so the key can be derived again from it.
    SecretKey key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256));
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getEncoded(), "AES"), new IvParameterSpec(base64Encoder.decode(iv)));
    byte[] encrypted = cipher.doFinal(data);
    // Output layout: bytes 0–15 hold the salt, then the ciphertext padded to a multiple of 16. For
    // example, 20 input bytes give 16 + 32 = 48 bytes.
    return java.nio.ByteBuffer.allocate(salt.length + encrypted.length).put(salt).put(encrypted).array();
  }
}
