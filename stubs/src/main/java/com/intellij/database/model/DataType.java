// Stand-in for the database plug-in's data type of a column or argument: its specification as written.
package com.intellij.database.model;

public final class DataType {
  public static final DataType UNKNOWN = new DataType("unknown");

  public final String specification;

  public DataType(String specification) {
    this.specification = specification;
  }

  @Override
  public String toString() {
    return specification;
  }
}
