/*
 * Looks up an SQL-support text by key in the messages.SqlBundle resource bundle and lets
 * CommonBundle fill in its parameters.
 */
package com.intellij.sql;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;

/**
 * Texts of the SQL support, in messages/SqlBundle.properties.
 */
public final class SqlBundle {
  @NonNls private static final String BUNDLE = "messages.SqlBundle";

  private SqlBundle() {
  }

  public static String message(@NonNls String key, Object... params) {
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
