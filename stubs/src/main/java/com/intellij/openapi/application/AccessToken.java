// Stand-in for the host's lock token: releasing does nothing.
package com.intellij.openapi.application;

public abstract class AccessToken {
  public static final AccessToken EMPTY_ACCESS_TOKEN = new AccessToken() {
    @Override
    public void finish() {
    }
  };

  public abstract void finish();
}
