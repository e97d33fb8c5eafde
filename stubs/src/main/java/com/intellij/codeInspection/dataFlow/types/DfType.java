// Stand-in for the host data-flow engine's type of a value: a lattice element with TOP (any value) and BOTTOM (none).
package com.intellij.codeInspection.dataFlow.types;

import com.intellij.codeInspection.dataFlow.value.RelationType;

public interface DfType {
  DfType TOP = new DfType() {
    @Override
    public boolean isSuperType(DfType other) {
      return true;
    }

    @Override
    public DfType join(DfType other) {
      return this;
    }

    @Override
    public DfType meet(DfType other) {
      return other;
    }

    @Override
    public String toString() {
      return "TOP";
    }
  };

  DfType BOTTOM = new DfType() {
    @Override
    public boolean isSuperType(DfType other) {
      return other == this;
    }

    @Override
    public DfType join(DfType other) {
      return other;
    }

    @Override
    public DfType meet(DfType other) {
      return this;
    }

    @Override
    public String toString() {
      return "BOTTOM";
    }
  };

  boolean isSuperType(DfType other);

  /** The least type holding the values of both. */
  DfType join(DfType other);

  /** The type of the values both hold. */
  DfType meet(DfType other);

  /** The join where it holds no value outside the two types; null where no such type is known. */
  default DfType tryJoinExactly(DfType other) {
    if (isSuperType(other)) return this;
    return other.isSuperType(this) ? other : null;
  }

  /** The type of values in the relation to a value of this type. */
  default DfType fromRelation(RelationType relationType) {
    return relationType == RelationType.EQ ? this : TOP;
  }

  /** The type of all values outside this type; null where it cannot be told. */
  default DfType tryNegate() {
    return null;
  }
}
