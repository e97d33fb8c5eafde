package com.intellij.javaee.oss.util;

/**
 * A table column over rows of type R: its name, its value of a row and, where it is editable, how an edit sets it.
 */
public abstract class Column<R> {
  private final String myName;

  protected Column(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public abstract Object getColumnValue(R row);

  public void setColumnValue(R row, Object value) {
  }

  public boolean isEditable() {
    return false;
  }

  public Class<?> getValueClass() {
    return Object.class;
  }

  /** Whether the column is kept as narrow as its content. */
  public boolean needPack() {
    return false;
  }
}
