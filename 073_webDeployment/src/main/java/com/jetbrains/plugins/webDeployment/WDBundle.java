/*
 * Formats the plugin's localized messages: message looks up the key in the bundle and fills its
 * placeholders with params in order.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/**
 * The deployment messages, read from messages/WDBundle.properties.
 */
public class WDBundle {
  @NonNls
  public static final String BUNDLE = "messages.WDBundle";

  private WDBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
