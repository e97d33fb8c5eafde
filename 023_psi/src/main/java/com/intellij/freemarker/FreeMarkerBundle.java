/*
 * Looks up user-visible FreeMarker messages by key, formatting the parameters into the text
 * through CommonBundle.
 */
package com.intellij.freemarker;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/**
 * Messages of the FreeMarker support, read from FreeMarkerBundle.properties beside this class.
 */
public class FreeMarkerBundle {
  @NonNls private static final String BUNDLE = "com.intellij.freemarker.FreeMarkerBundle";

  private FreeMarkerBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
