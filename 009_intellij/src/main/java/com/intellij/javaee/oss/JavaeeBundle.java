package com.intellij.javaee.oss;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Texts of the open-source server integrations, in JavaeeBundle.properties.
 */
public final class JavaeeBundle {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.intellij.javaee.oss.JavaeeBundle");

  private JavaeeBundle() {
  }

  public static String getText(String key, Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
