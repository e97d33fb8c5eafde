// Stand-in for the host's IDE messages: the key itself.
package com.intellij.ide;

public class IdeBundle {
  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    return key;
  }
}
