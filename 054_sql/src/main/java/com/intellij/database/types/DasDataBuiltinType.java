/*
 * Builds builtin types from a DataType: of picks a nested subclass by the type class's category
 * and passes it the size, scale or unit that subclass needs. Other categories get a plain instance
 * with no length. All variants share the base's fields, specification, equality and hashing, and
 * each nested copy keeps the type class while replacing only its own parameters. Equality compares
 * the runtime class, the rendered specification and the type class, so the same text in two
 * variants is unequal.
 */
package com.intellij.database.types;

import com.intellij.database.model.DataType;
import com.intellij.database.model.LengthUnit;

import java.util.Objects;

/**
 * A builtin type read from a data type as written; its category decides what it takes: strings a length in units,
 * binary values a length, numbers a precision and scale, dates and times a scale. A length or precision below 0 is
 * none written.
 */
public class DasDataBuiltinType implements DasBuiltinType<DasSimpleBuiltinTypeClass> {
  protected final DasSimpleBuiltinTypeClass myClass;
  /**
   * Holds the length, precision or scale, whichever one parameter the variant takes; below 0 it
   * means none, and the specification shows the bare name.
   */
  protected final int myLength;
  /**
   * Only WithPrecision sets a real scale; every other variant passes -1.
   */
  protected final int myScale;
  /**
   * NONE unless a WithLengthUnits was given an explicit unit.
   */
  protected final LengthUnit myUnit;

  DasDataBuiltinType(DasSimpleBuiltinTypeClass typeClass, int length, int scale, LengthUnit unit) {
    myClass = typeClass;
    myLength = length;
    myScale = scale;
    myUnit = unit;
  }

  public static DasBuiltinType<DasSimpleBuiltinTypeClass> of(DasSimpleBuiltinTypeClass typeClass, DataType dataType) {
    return switch (typeClass.category()) {
      // The unit counts as written only when the DataType carries one other than NONE.
      case STRING -> new WithLengthUnits(typeClass, dataType.size, dataType.sizeUnit, dataType.sizeUnit != LengthUnit.NONE);
      case BINARY -> new WithLength(typeClass, dataType.size);
      case REAL -> new WithPrecision(typeClass, dataType.size, dataType.scale);
      // A date or time type's size is its fractional-digit scale, kept in the length slot.
      case DATE_TIME -> new WithScale(typeClass, dataType.size);
      // Boolean, integer and unknown categories take no parameters, so the length is -1 and only
      // the name prints.
      default -> new DasDataBuiltinType(typeClass, -1, -1, LengthUnit.NONE);
    };
  }

  @Override
  public DasSimpleBuiltinTypeClass getTypeClass() {
    return myClass;
  }

  public int getLength() {
    return myLength;
  }

  @Override
  public String getSpecification() {
    if (myLength < 0) return myClass.name();
    // A scale of 0 is left out: precision 10 with scale 2 gives name(10,2), while scale 0 gives
    // name(10).
    if (this instanceof WithPrecision) return myClass.name() + "(" + myLength + (myScale != 0 ? "," + myScale : "") + ")";
    // A unit, when present, follows the length as its enum name in lower case; with NONE only the
    // number is shown.
    return myClass.name() + "(" + myLength + (myUnit != LengthUnit.NONE ? " " + myUnit.name().toLowerCase() : "") + ")";
  }

  @Override
  public boolean equals(Object o) {
    // Comparing specifications covers length, scale and unit as rendered; comparing the type class
    // too separates equal names of different categories.
    return o != null && o.getClass() == getClass() && getSpecification().equals(((DasDataBuiltinType)o).getSpecification()) &&
           myClass.equals(((DasDataBuiltinType)o).myClass);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myClass, getSpecification());
  }

  @Override
  public String toString() {
    return getSpecification();
  }

  static final class WithLength extends DasDataBuiltinType implements DasBuiltinTypeWithLength<DasSimpleBuiltinTypeClass> {
    WithLength(DasSimpleBuiltinTypeClass typeClass, int length) {
      super(typeClass, length, -1, LengthUnit.NONE);
    }

    @Override
    public WithLength copy(int length) {
      return new WithLength(myClass, length);
    }
  }

  static final class WithPrecision extends DasDataBuiltinType implements DasBuiltinTypeWithPrecision<DasSimpleBuiltinTypeClass> {
    WithPrecision(DasSimpleBuiltinTypeClass typeClass, int precision, int scale) {
      super(typeClass, precision, scale, LengthUnit.NONE);
    }

    @Override
    public WithPrecision copy(int precision, int scale) {
      return new WithPrecision(myClass, precision, scale);
    }
  }

  static final class WithScale extends DasDataBuiltinType implements DasBuiltinTypeWithScale<DasSimpleBuiltinTypeClass> {
    WithScale(DasSimpleBuiltinTypeClass typeClass, int scale) {
      // The scale goes into the length slot, so getSpecification and getLength treat it as the
      // single parameter.
      super(typeClass, scale, -1, LengthUnit.NONE);
    }

    @Override
    public WithScale copy(int scale) {
      return new WithScale(myClass, scale);
    }
  }

  static final class WithLengthUnits extends DasDataBuiltinType implements DasBuiltinTypeWithLengthUnits<DasSimpleBuiltinTypeClass> {
    WithLengthUnits(DasSimpleBuiltinTypeClass typeClass, int length, LengthUnit unit, boolean unitExplicit) {
      // An implicit unit is stored as NONE, so it is not rendered, and a copy decides again from
      // its own flag.
      super(typeClass, length, -1, unitExplicit ? unit : LengthUnit.NONE);
    }

    @Override
    public WithLengthUnits copy(int length, LengthUnit unit, boolean unitExplicit) {
      return new WithLengthUnits(myClass, length, unit, unitExplicit);
    }
  }
}
