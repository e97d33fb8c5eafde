/*
 * Looks up localized messages by key in the messages.FirefoxConnectorBundle resource bundle, which
 * is loaded once when the class initializes, and lets CommonBundle fill in the parameters.
 */
package com.intellij.firefoxConnector;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

public class FirefoxConnectorBundle {
  public static final String BUNDLE = "messages.FirefoxConnectorBundle";
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle(BUNDLE);

  private FirefoxConnectorBundle() {
  }

  public static String message(String key, Object... params) {
    return CommonBundle.message(ourBundle, key, params);
  }
}
