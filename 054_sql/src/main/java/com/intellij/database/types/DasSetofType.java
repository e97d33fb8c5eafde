/*
 * Models the row set a SETOF function returns; its specification is "setof " plus the component's,
 * e.g. setof int, and equality and hashing go by the component alone.
 */
package com.intellij.database.types;

import java.util.Objects;

/**
 * A set of rows of one type, as a function returning SETOF gives.
 */
public class DasSetofType implements DasType {
  private final DasType myComponentType;

  public DasSetofType(DasType componentType) {
    myComponentType = componentType;
  }

  @Override
  public String getSpecification() {
    return "setof " + myComponentType.getSpecification();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DasSetofType && ((DasSetofType)o).myComponentType.equals(myComponentType);
  }

  @Override
  public int hashCode() {
    // Mixes in 2 where DasArrayType mixes in 1, so a set and an array of one component usually
    // hash differently.
    return Objects.hash(myComponentType, 2);
  }

  @Override
  public String toString() {
    return getSpecification();
  }
}
