// Stand-in for the host data-flow engine's relations between two values: the comparisons.
package com.intellij.codeInspection.dataFlow.value;

public enum RelationType {
  EQ, NE, GT, GE, LT, LE
}
