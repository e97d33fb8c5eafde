package com.intellij.javaee.oss.util;

/**
 * A table column over rows of type R.
 */
public interface Column<R> {
  String getName();

  Object getValue(R row);
}
