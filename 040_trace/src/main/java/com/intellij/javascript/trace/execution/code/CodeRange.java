package com.intellij.javascript.trace.execution.code;

import java.util.Objects;

/**
 * The place of a piece of code: its zero-based start and end lines and columns in the code that ran, and where
 * present its start in the source it maps back to.
 */
public class CodeRange {
  private final int myRowStart;
  private final int myRowEnd;
  private final int myColStart;
  private final int myColEnd;
  private final MappedCodePosition myMappedCodePosition;

  public CodeRange(int rowStart, int rowEnd, int colStart, int colEnd) {
    this(rowStart, rowEnd, colStart, colEnd, null);
  }

  public CodeRange(int rowStart, int rowEnd, int colStart, int colEnd, MappedCodePosition mappedCodePosition) {
    myRowStart = rowStart;
    myRowEnd = rowEnd;
    myColStart = colStart;
    myColEnd = colEnd;
    myMappedCodePosition = mappedCodePosition;
  }

  public int getRowStart() {
    return myRowStart;
  }

  public int getRowEnd() {
    return myRowEnd;
  }

  public int getColStart() {
    return myColStart;
  }

  public int getColEnd() {
    return myColEnd;
  }

  public MappedCodePosition getMappedCodePosition() {
    return myMappedCodePosition;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CodeRange)) return false;
    CodeRange that = (CodeRange)o;
    return myRowStart == that.myRowStart && myRowEnd == that.myRowEnd && myColStart == that.myColStart && myColEnd == that.myColEnd;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myRowStart, myRowEnd, myColStart, myColEnd);
  }
}
