/*
 * A type of single values, known only by the display name it is built with; SqlType holds its
 * instances as constants.
 */
package com.intellij.sql.psi;

/**
 * A type of single values.
 */
public class SqlPrimitiveType extends SqlType {
  private final String myDisplayName;

  SqlPrimitiveType(String displayName) {
    myDisplayName = displayName;
  }

  @Override
  public String getDisplayName() {
    return myDisplayName;
  }
}
