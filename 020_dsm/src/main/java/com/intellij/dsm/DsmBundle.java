package com.intellij.dsm;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/**
 * Messages of the dependency matrix, read from DsmBundle.properties beside this class.
 */
public class DsmBundle {
  @NonNls private static final String BUNDLE = "com.intellij.dsm.DsmBundle";

  private DsmBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
