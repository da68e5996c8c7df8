/*
 * Returns the injected PBKDF2/AES encrypter. UploadService and UpdateDocRemotely both get their
 * cipher here.
 */
package app.envelop.data.security;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class EncrypterProvider {
  Pbkdf2AesEncrypter pbkdf2AesEncrypter;

  public Pbkdf2AesEncrypter get() {
    return pbkdf2AesEncrypter;
  }
}
