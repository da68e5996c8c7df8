// Stand-in for the Blockstack Android SDK.
package org.blockstack.android.sdk;

public interface ISessionStore {
  android.content.SharedPreferences preferences();
}
