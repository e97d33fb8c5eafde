package com.intellij.database.types;

/**
 * The type of a value, or of rows, that SQL nodes compute. 055's SqlType (its primitive and table types) is one.
 */
public interface DasType {
  /** The type as SQL writes it. */
  String getSpecification();
}
