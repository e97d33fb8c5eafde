/*
 * Looks up a text by key in the bundle and fills its placeholders through MessageFormat.
 */
package com.intellij.j2ee.webSphere;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;

/**
 * Texts of the WebSphere integration, in WebSphereBundle.properties beside this class.
 */
public final class WebSphereBundle {
  @NonNls private static final String BUNDLE = "com.intellij.j2ee.webSphere.WebSphereBundle";

  private WebSphereBundle() {
  }

  public static String message(@NonNls String key, Object... params) {
    // An unknown key throws MissingResourceException; params fill {0}, {1} and onward in order.
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
