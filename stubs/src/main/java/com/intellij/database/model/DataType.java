// Stand-in for the database plug-in's data type of a column or argument: its specification as written.
package com.intellij.database.model;

public final class DataType {
  public static final DataType UNKNOWN = new DataType("unknown");

  public final String specification;

  public DataType(String specification) {
    this.specification = specification;
  }

  /** The type's name: its specification before any size in parentheses. */
  public String getTypeName() {
    int paren = specification.indexOf('(');
    return paren < 0 ? specification : specification.substring(0, paren);
  }

  @Override
  public String toString() {
    return specification;
  }
}
