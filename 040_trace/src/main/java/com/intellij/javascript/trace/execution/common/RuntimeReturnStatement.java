package com.intellij.javascript.trace.execution.common;

import com.intellij.javascript.trace.execution.code.StaticReturn;

/**
 * The return statement of a function call, with the statement inside its expression where that ran.
 */
public class RuntimeReturnStatement extends RuntimeStatement {
  private RuntimeStatement myInReturnStatement;

  public RuntimeReturnStatement(StaticReturn element) {
    super(element, -1);
  }

  public RuntimeStatement getInReturnStatement() {
    return myInReturnStatement;
  }

  public void setInReturnStatement(RuntimeStatement inReturnStatement) {
    myInReturnStatement = inReturnStatement;
  }
}
