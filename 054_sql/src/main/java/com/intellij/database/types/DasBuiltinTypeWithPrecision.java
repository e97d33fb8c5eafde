package com.intellij.database.types;

/**
 * A builtin type with a precision and scale, as DECIMAL(10, 2).
 */
public interface DasBuiltinTypeWithPrecision<C> extends DasBuiltinType<C> {
  DasBuiltinTypeWithPrecision<C> copy(int precision, int scale);
}
