/*
 * Looks up this plugin's user-visible texts by key in one resource bundle, loaded once when the
 * class initialises.
 */
package com.intellij.spring.integration;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

public class SpringIntegrationBundle {
  public static final String BUNDLE = "messages.SpringIntegrationBundle";
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle(BUNDLE);

  /**
   * No instances; only the static method is used.
   */
  private SpringIntegrationBundle() {
  }

  public static String message(String key, Object... params) {
    // Formats the text found under the key with the given parameters.
    return CommonBundle.message(ourBundle, key, params);
  }
}
