// Stand-in for the Blockstack Android SDK: sign-in answers at once, as -Dblockstack.user.
package org.blockstack.android.sdk;

import android.net.Uri;

@lombok.AllArgsConstructor
public class BlockstackConnect {
  org.blockstack.android.sdk.model.BlockstackConfig config;

  public void connect(android.app.Activity activity) {
    // Here the authResponse is plain JSON holding only a username, where the real SDK sends a
    // signed token.
    String response = "{\"username\":" + org.json.JSONObject.quote(System.getProperty("blockstack.user", "user.id")) + "}";
    Uri redirect = Uri.parse(config.redirectUri).buildUpon().appendQueryParameter("authResponse", response).build();
    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, redirect));
  }
}
