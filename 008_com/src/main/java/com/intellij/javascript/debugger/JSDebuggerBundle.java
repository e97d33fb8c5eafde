/*
 * Looks up the debugger's UI texts by key in the messages.JSDebuggerBundle resource bundle,
 * filling placeholders through CommonBundle.
 */
package com.intellij.javascript.debugger;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

public class JSDebuggerBundle {
  public static final String BUNDLE = "messages.JSDebuggerBundle";
  /**
   * Loaded once, when the class is first used.
   */
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle(BUNDLE);

  private JSDebuggerBundle() {
  }

  public static String message(String key, Object... params) {
    return CommonBundle.message(ourBundle, key, params);
  }
}
