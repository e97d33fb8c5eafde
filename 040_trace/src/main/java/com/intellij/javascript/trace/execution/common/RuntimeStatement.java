package com.intellij.javascript.trace.execution.common;

import com.intellij.javascript.trace.execution.code.CodeElement;
import com.intellij.javascript.trace.execution.code.CodeRange;
import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.code.StaticElementVisitor;
import com.intellij.javascript.trace.execution.code.StaticUnknownElement;

/**
 * A statement that ran in a function call. A statement the server sent by id alone has no code element until its file
 * data is loaded (update).
 */
public class RuntimeStatement implements CodeElement {
  private StaticCodeElement myCodeElement;
  private final int myId;

  public RuntimeStatement(StaticCodeElement codeElement, int id) {
    myCodeElement = codeElement;
    myId = id;
  }

  public StaticCodeElement getCodeElement() {
    return myCodeElement;
  }

  public int getId() {
    return myId;
  }

  public boolean isLoaded() {
    return myCodeElement != StaticUnknownElement.INSTANCE;
  }

  public void update(StaticCodeElement codeElement) {
    myCodeElement = codeElement;
  }

  public void accept(StaticElementVisitor visitor) {
    myCodeElement.accept(visitor);
  }

  @Override
  public CodeRange getCodeRange() {
    return myCodeElement.getCodeRange();
  }
}
