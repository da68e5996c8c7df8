/*
 * Starts the Blockstack sign-in from the current activity, then completes it by passing the
 * returned auth response to the session.
 */
package app.envelop.data;

import org.blockstack.android.sdk.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class BlockstackLogin {
  BlockstackSession blockstackSession;
  BlockstackConnect blockstackConnect;
  android.app.Activity activity;

  public void login() {
    blockstackConnect.connect(activity);
  }

  public String handle(String authResponse) throws Exception {
    // Returns what handlePendingSignIn returns. LoginService uses that value as the username.
    return blockstackSession.handlePendingSignIn(authResponse);
  }
}
