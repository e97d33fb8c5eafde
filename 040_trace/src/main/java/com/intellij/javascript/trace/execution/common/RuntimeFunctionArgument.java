package com.intellij.javascript.trace.execution.common;

import com.intellij.javascript.trace.execution.code.CodeElement;
import com.intellij.javascript.trace.execution.code.CodeRange;

/**
 * An argument of a function call at its parameter's place.
 */
public class RuntimeFunctionArgument implements CodeElement {
  private final CodeRange myCodeRange;

  public RuntimeFunctionArgument(CodeRange codeRange) {
    myCodeRange = codeRange;
  }

  @Override
  public CodeRange getCodeRange() {
    return myCodeRange;
  }
}
