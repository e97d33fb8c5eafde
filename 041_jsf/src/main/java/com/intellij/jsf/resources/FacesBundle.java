/*
 * Looks up JSF support messages by key in the "messages.FacesBundle" resource bundle and formats
 * them with the given parameters through CommonBundle.
 */
package com.intellij.jsf.resources;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/** Messages of the JSF support. */
public class FacesBundle {
  /**
   * The same constant is named by the PropertyKey annotation on message, so keys passed there
   * belong to this bundle.
   */
  @NonNls private static final String BUNDLE = "messages.FacesBundle";

  private FacesBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
