package com.intellij.sql;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/**
 * Messages of the SQL support, read from SqlMessages.properties beside this class.
 */
public class SqlMessages {
  @NonNls private static final String BUNDLE = "com.intellij.sql.SqlMessages";

  private SqlMessages() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
