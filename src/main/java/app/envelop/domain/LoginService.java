/*
 * Two-step sign-in: login opens the Blockstack flow. finishLogin takes the auth response from the
 * redirect, completes sign-in on io and stores the resulting User.
 */
package app.envelop.domain;

import io.reactivex.Single;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class LoginService {
  app.envelop.data.BlockstackLogin blockstackLogin;
  app.envelop.data.repositories.UserRepository userRepository;

  public void login() {
    blockstackLogin.login();
  }

  public Single<User> finishLogin(String authResponse) {
    return Single.fromCallable(() -> {
      // The session's return value becomes the username.
      User user = new User(blockstackLogin.handle(authResponse));
      userRepository.set(user);
      return user;
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }
}
