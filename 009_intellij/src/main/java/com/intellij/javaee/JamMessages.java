/*
 * Looks up annotation-model texts by key in a bundle loaded once, with placeholders filled by
 * MessageFormat.
 */
package com.intellij.javaee;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Texts of the annotation models (JAM), in JamMessages.properties.
 */
public final class JamMessages {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.intellij.javaee.JamMessages");

  private JamMessages() {
  }

  /**
   * An unknown key makes getString throw MissingResourceException.
   */
  public static String message(String key, Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
