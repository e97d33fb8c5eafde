/*
 * Looks up texts of the WebLogic integration by key in the default locale, and fills their
 * MessageFormat placeholders, such as {0}, with the given parameters.
 */
package com.intellij.javaee.weblogic;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;

/**
 * Texts of the WebLogic integration, in WeblogicBundle.properties.
 */
public final class WeblogicBundle {
  @NonNls private static final String BUNDLE = "com.intellij.javaee.weblogic.WeblogicBundle";

  private WeblogicBundle() {
  }

  public static String message(@NonNls String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
