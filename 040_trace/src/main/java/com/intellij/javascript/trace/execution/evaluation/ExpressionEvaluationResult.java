package com.intellij.javascript.trace.execution.evaluation;

import com.intellij.javascript.trace.execution.common.PropertyMetadata;

/**
 * The trace server's answer to an evaluation: the value, its properties, and whether the file or function was unknown
 * to it.
 */
public class ExpressionEvaluationResult {
  private final PropertyMetadata myValue;
  private final PropertyMetadata[] myProperties;
  private final boolean myFileNotFound;
  private final boolean myFunctionNotFound;

  public ExpressionEvaluationResult(PropertyMetadata value, PropertyMetadata[] properties, boolean fileNotFound, boolean functionNotFound) {
    myValue = value;
    myProperties = properties;
    myFileNotFound = fileNotFound;
    myFunctionNotFound = functionNotFound;
  }

  public PropertyMetadata getValue() {
    return myValue;
  }

  public PropertyMetadata[] getProperties() {
    return myProperties;
  }

  public boolean isFileNotFound() {
    return myFileNotFound;
  }

  public boolean isFunctionNotFound() {
    return myFunctionNotFound;
  }
}
