/*
 * Reads the currently stored user from UserRepository. MainActivity treats null as logged out.
 */
package app.envelop.domain;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class UserService {
  app.envelop.data.repositories.UserRepository userRepository;

  public User user() {
    return userRepository.get();
  }
}
