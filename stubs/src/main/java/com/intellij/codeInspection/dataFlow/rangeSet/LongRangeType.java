// Stand-in for the host data-flow engine's width of integral values.
package com.intellij.codeInspection.dataFlow.rangeSet;

public enum LongRangeType {
  INT32, INT64
}
