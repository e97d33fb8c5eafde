package com.intellij.javaee.oss.jetty;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;

/**
 * Texts of the Jetty integration, in resources/jetty.properties (which the forms read too).
 */
public final class JettyBundle {
  @NonNls private static final String BUNDLE = "resources.jetty";

  private JettyBundle() {
  }

  public static String getText(@NonNls String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
