package com.intellij.javaee.oss;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Texts of the open-source server integrations, in JavaeeBundle.properties.
 */
public abstract class JavaeeBundle {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.intellij.javaee.oss.JavaeeBundle");

  protected JavaeeBundle() {
  }

  /** The integration's name, for its texts. */
  protected abstract String getName();

  public static String getText(String key, Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
