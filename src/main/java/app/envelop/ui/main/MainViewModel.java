/*
 * Bundles the injected user, logout, index and pre-upload services into one ViewModel, which
 * survives activity recreation.
 */
package app.envelop.ui.main;

import app.envelop.domain.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class MainViewModel extends androidx.lifecycle.ViewModel {
  UserService userService;
  LogoutService logoutService;
  IndexService indexService;
  PreUploadService preUploadService;
}
