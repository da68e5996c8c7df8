/*
 * Produces the hex SHA-256 of a string's default-charset bytes.
 */
package app.envelop.data.security;

public class HashGenerator {
  @javax.inject.Inject
  public HashGenerator() {
  }

  public String sha256(String value) throws Exception {
    // %064x zero-pads the digest, so the result is always 64 lowercase hex characters, even when
    // the digest starts with zero bytes.
    return String.format("%064x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-256").digest(value.getBytes())));
  }
}
