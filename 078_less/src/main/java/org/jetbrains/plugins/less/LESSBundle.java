/*
 * Looks up LESS messages by key in messages.LESSBundle and formats them with the given parameters
 * through CommonBundle; the class cannot be instantiated.
 */
package org.jetbrains.plugins.less;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/** Messages of the LESS support. */
public class LESSBundle {
  @NonNls private static final String BUNDLE = "messages.LESSBundle";

  private LESSBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
