/*
 * Resolves the framework plugin's localized strings from messages.FrameworkBundle, formatting each
 * key's text with its parameters through CommonBundle.
 */
package com.jetbrains.php;

import com.intellij.CommonBundle;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

public class FrameworkBundle {
  @NonNls
  public static final String BUNDLE = "messages.FrameworkBundle";
  @NonNls private static Reference<ResourceBundle> ourBundle;

  private FrameworkBundle() {
  }

  private static ResourceBundle getBundle() {
    // The bundle is loaded on first use and kept behind a soft reference; once the collector
    // clears it, the next call loads it anew.
    ResourceBundle bundle = ourBundle != null ? ourBundle.get() : null;
    if (bundle == null) {
      bundle = ResourceBundle.getBundle(BUNDLE);
      ourBundle = new SoftReference<ResourceBundle>(bundle);
    }
    return bundle;
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return CommonBundle.message(getBundle(), key, params);
  }
}
