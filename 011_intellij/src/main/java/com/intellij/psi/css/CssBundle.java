/*
 * Looks up the CSS support's localized messages in the messages.CssBundle resource bundle.
 */
package com.intellij.psi.css;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/** Messages of the CSS support. */
public class CssBundle {
  @NonNls private static final String BUNDLE = "messages.CssBundle";

  private CssBundle() {
  }

  /**
   * The params fill the placeholders of the message found under the key.
   */
  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
