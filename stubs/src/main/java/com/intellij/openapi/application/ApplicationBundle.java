// Stand-in for the host's application message bundle: a key's text is the key itself.
package com.intellij.openapi.application;

public class ApplicationBundle {
  public static String message(String key, Object... params) {
    return key;
  }
}
