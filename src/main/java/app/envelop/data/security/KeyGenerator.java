/*
 * Makes random byte arrays and random passwords from a single SecureRandom.
 */
package app.envelop.data.security;

import java.security.SecureRandom;

public class KeyGenerator {
  SecureRandom random = new SecureRandom();

  @javax.inject.Inject
  public KeyGenerator() {
  }

  public byte[] bytes(int length) {
    byte[] bytes = new byte[length];
    random.nextBytes(bytes);
    return bytes;
  }

  public String password() {
    // A random 130-bit number written in base 36, so up to 26 characters long; leading zeros make
    // it shorter.
    return new java.math.BigInteger(130, random).toString(36);
  }
}
