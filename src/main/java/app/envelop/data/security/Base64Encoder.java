/*
 * Base64 conversion with Android's codec in NO_WRAP mode, so encoded text has no line breaks.
 */
package app.envelop.data.security;

import android.util.Base64;

public class Base64Encoder {
  @javax.inject.Inject
  public Base64Encoder() {
  }

  public String encode(byte[] data) {
    return Base64.encodeToString(data, Base64.NO_WRAP);
  }

  public byte[] decode(String data) {
    return Base64.decode(data, Base64.NO_WRAP);
  }
}
