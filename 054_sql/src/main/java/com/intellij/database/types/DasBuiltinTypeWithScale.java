package com.intellij.database.types;

/**
 * A builtin type with fractional digits, as TIMESTAMP(6).
 */
public interface DasBuiltinTypeWithScale<C> extends DasBuiltinType<C> {
  DasBuiltinTypeWithScale<C> copy(int scale);
}
