/*
 * Looks up localized messages in the Servers resource bundle. The loaded bundle is cached behind a
 * soft reference, so the garbage collector can reclaim it when memory is low and the next lookup
 * loads it again.
 */
package com.intellij.javaee.view;

import com.intellij.CommonBundle;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

public class ServersBundle {
  @NonNls
  public static final String BUNDLE = "com.intellij.javaee.view.Servers";
  @NonNls private static Reference<ResourceBundle> ourBundle;

  private static ResourceBundle getBundle() {
    ResourceBundle bundle = null;
    if (ourBundle != null) {
      bundle = ourBundle.get();
    }
    // Covers both the first call and a bundle that the garbage collector has already cleared.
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
