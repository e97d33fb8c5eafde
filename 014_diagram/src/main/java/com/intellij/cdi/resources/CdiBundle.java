/*
 * Looks up localized CDI messages by key in one resource bundle and formats them with the given
 * parameters.
 */
package com.intellij.cdi.resources;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

public class CdiBundle {
  @NonNls
  public static final String BUNDLE = "com.intellij.cdi.resources.CdiBundle";

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    // The bundle is fetched on each call, and ResourceBundle does the caching.
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
