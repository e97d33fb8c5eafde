/*
 * Models an array type whose specification is its component's followed by [], so an int component
 * prints int[]; equality and hashing go by the component alone.
 */
package com.intellij.database.types;

import java.util.Objects;

/**
 * An array of values of one type.
 */
public class DasArrayType implements DasType {
  private final DasType myComponentType;

  public DasArrayType(DasType componentType) {
    myComponentType = componentType;
  }

  @Override
  public String getSpecification() {
    return myComponentType.getSpecification() + "[]";
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DasArrayType && ((DasArrayType)o).myComponentType.equals(myComponentType);
  }

  @Override
  public int hashCode() {
    // Mixes in 1 where DasSetofType mixes in 2, so an array and a set of one component usually
    // hash differently.
    return Objects.hash(myComponentType, 1);
  }

  @Override
  public String toString() {
    return getSpecification();
  }
}
