package app.envelop.ui.login;

import javax.inject.*;

public class LoginViewModel extends androidx.lifecycle.ViewModel {
  @Inject
  public LoginViewModel() {
  }
}
