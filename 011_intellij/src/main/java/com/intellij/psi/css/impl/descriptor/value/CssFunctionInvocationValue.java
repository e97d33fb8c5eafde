/*
 * Grammar leaf for a call of one named function.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a call of the named function. */
public class CssFunctionInvocationValue extends CssValueDescriptorImpl {
  private final String myFunctionName;

  public CssFunctionInvocationValue(String functionName, int minOccur, int maxOccur) {
    // The presentable name adds parentheses (attr becomes attr()), while getFunctionName returns
    // the bare name, and accept routes to visitFunctionValue.
    super(functionName + "()", minOccur, maxOccur);
    myFunctionName = functionName;
  }

  public String getFunctionName() {
    return myFunctionName;
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitFunctionValue(this);
  }
}
