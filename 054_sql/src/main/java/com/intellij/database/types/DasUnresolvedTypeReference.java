package com.intellij.database.types;

import com.intellij.database.model.DataType;

/**
 * A type named as written that is not looked up among the known types.
 */
public record DasUnresolvedTypeReference(DataType dataType) implements DasType {
  public static DasUnresolvedTypeReference of(DataType dataType) {
    return new DasUnresolvedTypeReference(dataType);
  }

  @Override
  public String getSpecification() {
    return dataType.specification;
  }
}
