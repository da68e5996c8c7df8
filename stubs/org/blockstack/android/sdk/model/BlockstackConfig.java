// Stand-in for the Blockstack Android SDK.
package org.blockstack.android.sdk.model;

@lombok.AllArgsConstructor
public class BlockstackConfig {
  public String redirectUri;
}
