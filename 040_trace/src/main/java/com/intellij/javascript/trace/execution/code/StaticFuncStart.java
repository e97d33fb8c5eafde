package com.intellij.javascript.trace.execution.code;

/**
 * The start of a function call: the function's file, its id there (the program is 1, functions count on from 2 in
 * the order they stand) and its name.
 */
public class StaticFuncStart extends StaticProgramStart {
  private final int myFunctionId;
  private final String myName;

  public StaticFuncStart(CodeRange codeRange, String fileId, String file, int functionId, String name) {
    super(codeRange, fileId, file);
    myFunctionId = functionId;
    myName = name;
  }

  public int getFunctionId() {
    return myFunctionId;
  }

  public String getName() {
    return myName;
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
