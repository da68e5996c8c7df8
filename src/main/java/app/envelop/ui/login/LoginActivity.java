/*
 * Login screen. The button starts the Blockstack flow. When the redirect URI opens the activity
 * again, its authResponse query parameter finishes sign-in and MainActivity opens.
 */
package app.envelop.ui.login;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import android.content.Intent;
import app.envelop.*;
import javax.inject.*;

public class LoginActivity extends androidx.fragment.app.FragmentActivity {
  @Inject
  app.envelop.domain.LoginService loginService;
  @Inject
  app.envelop.ui.common.loading.LoadingManager loadingManager;
  @Inject
  app.envelop.ui.common.MessageManager messageManager;

  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((App) getApplication()).component.plus(new app.envelop.common.di.ActivityModule(this)).inject(this);
    setContentView(R.layout.activity_login);
    findViewById(R.id.login).setOnClickListener(view -> {
      loadingManager.show();
      loginService.login();
    });
    android.net.Uri data = getIntent().getData();
    // When started from MainActivity, the intent has no data, so only the button is set up.
    if (data != null) {
      // On failure a toast appears and the screen stays, so the user can try again.
      loginService.finishLogin(data.getQueryParameter("authResponse")).observeOn(mainThread()).subscribe(user -> {
        // NEW_TASK together with CLEAR_TASK empties the task, so back from the main screen does
        // not return to login.
        startActivity(new Intent(this, app.envelop.ui.main.MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
      }, error -> messageManager.show(R.string.login_error));
    }
  }
}
