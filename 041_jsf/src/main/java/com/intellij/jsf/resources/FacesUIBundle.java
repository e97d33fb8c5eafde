/*
 * Looks up the JSF tool window's texts, such as the managed beans node title, by key in
 * "messages.FacesUIBundle", formatted through CommonBundle.
 */
package com.intellij.jsf.resources;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/** Texts of the JSF tool window. */
public class FacesUIBundle {
  /**
   * The same constant is named by the PropertyKey annotation on message, so keys passed there
   * belong to this bundle.
   */
  @NonNls private static final String BUNDLE = "messages.FacesUIBundle";

  private FacesUIBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
