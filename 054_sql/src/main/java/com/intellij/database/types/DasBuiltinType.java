package com.intellij.database.types;

/**
 * A type the server has built in, of a class (its name and category).
 */
public interface DasBuiltinType<C> extends DasType {
  C getTypeClass();
}
