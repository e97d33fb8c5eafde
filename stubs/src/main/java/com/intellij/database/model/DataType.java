// Stand-in for the database plug-in's data type of a column or argument: its specification as written.
package com.intellij.database.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DataType {
  private static final Pattern SIZE = Pattern.compile("\\(\\s*(\\d+)\\s*(byte|char)?\\s*(?:,\\s*(-?\\d+)\\s*)?\\)", Pattern.CASE_INSENSITIVE);
  public static final DataType UNKNOWN = new DataType("unknown");

  public final String specification;
  /** The type's name: its specification before any size in parentheses. */
  public final String typeName;

  /** The length the type is declared with; -1 for none. */
  public final int length;
  /** The size, its unit and the scale written in parentheses, as in "varchar2(10 char)" or "number(10,2)"; -1, NONE and 0 for none. */
  public final int size;
  public final LengthUnit sizeUnit;
  public final int scale;

  public DataType(String specification) {
    this(specification, -1);
  }

  public DataType(String specification, int length) {
    this.specification = specification;
    this.length = length;
    this.typeName = getTypeName();
    Matcher m = SIZE.matcher(specification);
    boolean sized = m.find();
    this.size = sized ? Integer.parseInt(m.group(1)) : -1;
    this.sizeUnit = sized && m.group(2) != null ? LengthUnit.of(m.group(2)) : LengthUnit.NONE;
    this.scale = sized && m.group(3) != null ? Integer.parseInt(m.group(3)) : 0;
  }

  /** The type's name: its specification before any size in parentheses. */
  public String getTypeName() {
    int paren = specification.indexOf('(');
    return paren < 0 ? specification : specification.substring(0, paren);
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
