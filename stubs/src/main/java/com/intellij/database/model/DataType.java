// Stand-in for the database plug-in's data type of a column or argument: its specification as written.
package com.intellij.database.model;

public final class DataType {
  public static final DataType UNKNOWN = new DataType("unknown");

  public final String specification;
  /** The type's name: its specification before any size in parentheses. */
  public final String typeName;

  /** The length the type is declared with; -1 for none. */
  public final int length;

  public DataType(String specification) {
    this(specification, -1);
  }

  public DataType(String specification, int length) {
    this.specification = specification;
    this.length = length;
    this.typeName = getTypeName();
  }

  /** The type's name: its specification before any size in parentheses. */
  public String getTypeName() {
    int paren = specification.indexOf('(');
    return paren < 0 ? specification : specification.substring(0, paren);
  }

  /** The size written in parentheses after the name (before any comma); -1 for none. */
  public int getSize() {
    int paren = specification.indexOf('(');
    if (paren < 0) return -1;
    String size = specification.substring(paren + 1).split("[,)]")[0].trim();
    return size.matches("\\d+") ? Integer.parseInt(size) : -1;
  }

  /** What is written after the parentheses, as "unsigned"; empty for nothing. */
  public String getSuffix() {
    int paren = specification.indexOf(')');
    return paren < 0 ? "" : specification.substring(paren + 1).trim();
  }

  public String getSpecification() {
    return specification;
  }

  @Override
  public String toString() {
    return specification;
  }
}
