package com.intellij.sql;

/**
 * Small value helpers of the SQL support.
 */
public final class SqlUtilFun {
  private SqlUtilFun() {
  }

  /** A boolean as SQL servers without a boolean type hold it: 1 for true, 0 for false. */
  public static int toInt(boolean value) {
    return value ? 1 : 0;
  }
}
