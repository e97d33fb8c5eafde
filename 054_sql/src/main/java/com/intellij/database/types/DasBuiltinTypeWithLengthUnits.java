package com.intellij.database.types;

import com.intellij.database.model.LengthUnit;

/**
 * A builtin type with a length in units, as VARCHAR2(10 CHAR).
 */
public interface DasBuiltinTypeWithLengthUnits<C> extends DasBuiltinType<C> {
  DasBuiltinTypeWithLengthUnits<C> copy(int length, LengthUnit unit, boolean unitExplicit);
}
