// Stand-in for the Blockstack Android SDK: keeps files in a folder per user.
package org.blockstack.android.sdk;

import java.io.File;
import java.nio.file.*;

@lombok.AllArgsConstructor
public class BlockstackSession {
  ISessionStore sessionStore;

  /**
   * Only reads a username field and stores it. The real SDK decodes and verifies a signed auth
   * response token.
   */
  public String handlePendingSignIn(String authResponse) throws Exception {
    String username = new org.json.JSONObject(authResponse).getString("username");
    sessionStore.preferences().edit().putString("username", username).apply();
    return username;
  }

  public void signUserOut() {
    sessionStore.preferences().edit().clear().apply();
  }

  Path path(String name) {
    File folder = new File(System.getProperty("blockstack.storage", System.getProperty("java.io.tmpdir")),
        sessionStore.preferences().getString("username", null));
    folder.mkdirs();
    return new File(folder, name).toPath();
  }

  public byte[] getFile(String name) throws Exception {
    return Files.exists(path(name)) ? Files.readAllBytes(path(name)) : null;
  }

  public void putFile(String name, byte[] content) throws Exception {
    Files.write(path(name), content);
  }

  public void deleteFile(String name) throws Exception {
    Files.deleteIfExists(path(name));
  }
}
