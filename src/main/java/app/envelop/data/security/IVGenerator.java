/*
 * Produces a Base64 string of 16 random bytes, the AES block size, to be used as a CBC IV.
 */
package app.envelop.data.security;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class IVGenerator {
  Base64Encoder base64Encoder;
  final KeyGenerator keyGenerator = new KeyGenerator();

  public String generate() {
    return base64Encoder.encode(keyGenerator.bytes(16));
  }
}
