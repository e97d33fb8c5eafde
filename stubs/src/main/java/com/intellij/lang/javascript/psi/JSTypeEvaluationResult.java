// Stand-in for the JavaScript plug-in's result of evaluating an element's type: the type.
package com.intellij.lang.javascript.psi;

public class JSTypeEvaluationResult {
  private final JSType myType;

  public JSTypeEvaluationResult(JSType type) {
    myType = type;
  }

  public JSType getType() {
    return myType;
  }
}
