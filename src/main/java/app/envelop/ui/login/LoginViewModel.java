/*
 * Empty view model with an injectable constructor; it holds no state.
 */
package app.envelop.ui.login;


public class LoginViewModel extends androidx.lifecycle.ViewModel {
  @javax.inject.Inject
  public LoginViewModel() {
  }
}
