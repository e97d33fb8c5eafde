/*
 * Looks up localized text in the messages.BackgroundTaskBundle resource bundle, which is loaded
 * once with the class, and formats the parameters into it through CommonBundle.
 */
package com.intellij.plugins.watcher;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

public class BackgroundTaskBundle {
  public static final String BUNDLE = "messages.BackgroundTaskBundle";
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle(BUNDLE);

  private BackgroundTaskBundle() {
  }

  public static String message(String key, Object... params) {
    return CommonBundle.message(ourBundle, key, params);
  }
}
