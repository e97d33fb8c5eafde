/*
 * Loads the messages.JSBundle resource bundle once, when the class initializes, and formats a
 * message by key with parameters through CommonBundle.
 */
package com.intellij.lang.javascript;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

public class JSBundle {
  public static final String BUNDLE = "messages.JSBundle";
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle(BUNDLE);

  private JSBundle() {
  }

  public static String message(String key, Object... params) {
    return CommonBundle.message(ourBundle, key, params);
  }
}
