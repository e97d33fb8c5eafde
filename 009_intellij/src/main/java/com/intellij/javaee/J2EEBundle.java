/*
 * Looks up Java EE core texts by key in a bundle loaded once, with placeholders filled by
 * MessageFormat.
 */
package com.intellij.javaee;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Texts of the Java EE core, in J2EEBundle.properties.
 */
public final class J2EEBundle {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.intellij.javaee.J2EEBundle");

  private J2EEBundle() {
  }

  /**
   * An unknown key makes getString throw MissingResourceException.
   */
  public static String message(String key, Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
