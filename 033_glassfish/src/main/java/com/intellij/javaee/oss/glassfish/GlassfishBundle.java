package com.intellij.javaee.oss.glassfish;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;

/**
 * Texts of the GlassFish integration, in resources/glassfish.properties (which the forms read too).
 */
public final class GlassfishBundle {
  @NonNls private static final String BUNDLE = "resources.glassfish";

  private GlassfishBundle() {
  }

  public static String getText(@NonNls String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
