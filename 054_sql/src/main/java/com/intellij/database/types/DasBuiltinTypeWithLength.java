package com.intellij.database.types;

/**
 * A builtin type with a length, as BINARY(16).
 */
public interface DasBuiltinTypeWithLength<C> extends DasBuiltinType<C> {
  DasBuiltinTypeWithLength<C> copy(int length);
}
