/*
 * Looks up the Drupal plugin's localized messages: message fetches the text of a key from the
 * messages.DrupalBundle resource bundle and fills in the parameters through CommonBundle.
 */
package com.jetbrains.php.drupal;

import com.intellij.CommonBundle;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

public class DrupalBundle {
  @NonNls
  public static final String BUNDLE = "messages.DrupalBundle";
  /**
   * Held softly, so the collector may drop the bundle under memory pressure; getBundle then finds
   * null and loads it again.
   */
  @NonNls private static Reference<ResourceBundle> ourBundle;

  private DrupalBundle() {
  }

  private static ResourceBundle getBundle() {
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
