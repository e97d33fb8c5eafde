package com.intellij.database.types;

/**
 * The type of a value, or of rows, that SQL nodes compute. 055's SqlType (its primitive and table types) is one.
 */
public interface DasType {
  /** The type as SQL writes it. */
  String getSpecification();

  /** The type as a user reads it: its specification. */
  default String getDescription() {
    return getSpecification();
  }

  /** The type as the database model writes it: its specification, and its length where it is declared with one. */
  default com.intellij.database.model.DataType toDataType() {
    return new com.intellij.database.model.DataType(getSpecification(), this instanceof DasDataBuiltinType ? ((DasDataBuiltinType)this).getLength() : -1);
  }
}
