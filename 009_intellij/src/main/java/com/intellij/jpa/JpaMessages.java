/*
 * Looks up JpaBundle texts by key and fills their {0}-style placeholders from the parameters with
 * MessageFormat.
 */
package com.intellij.jpa;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Texts of the JPA support, in messages/JpaBundle.properties.
 */
public final class JpaMessages {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("messages.JpaBundle");

  private JpaMessages() {
  }

  public static String message(String key, Object... params) {
    // An unknown key throws MissingResourceException.
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
