/*
 * Formats messages of the duplicates locator by key, filling in parameters through CommonBundle.
 */
package com.intellij.dupLocator;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/**
 * Messages of the duplicates locator, read from DupLocatorBundle.properties beside this class.
 */
public class DupLocatorBundle {
  /**
   * The PropertyKey annotation on message checks keys against this bundle name.
   */
  @NonNls private static final String BUNDLE = "com.intellij.dupLocator.DupLocatorBundle";

  private DupLocatorBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    // ResourceBundle.getBundle caches loaded bundles itself, so looking the bundle up on each call
    // is cheap.
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
