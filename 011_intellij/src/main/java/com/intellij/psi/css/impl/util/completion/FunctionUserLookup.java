/*
 * A completion entry that inserts a call of one function. Its template is the name and "(", then
 * an empty value to type, then ")", and the lookup list shows "name()".
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.template.Template;

/** Completion entry for a call of the named function. */
public class FunctionUserLookup extends MyUserLookupBase {
  private final String myFunctionName;

  public FunctionUserLookup(String functionName) {
    myFunctionName = functionName;
  }

  @Override
  String getDefaultValue() {
    return "";
  }

  @Override
  public String getSuffix() {
    return "";
  }

  @Override
  void addAdditionalVariablesBefore(Template template) {
    template.addTextSegment(myFunctionName + "(");
  }

  @Override
  void addAdditionalVariablesAfter(Template template) {
    template.addTextSegment(")");
  }

  @Override
  public String getPresentation() {
    return myFunctionName + "()";
  }

  @Override
  public boolean equals(Object obj) {
    // Unlike the base class, which treats each class as one entry, these entries differ by
    // function name, and hashCode matches that.
    return obj instanceof FunctionUserLookup && ((FunctionUserLookup)obj).myFunctionName.equals(myFunctionName);
  }

  @Override
  public int hashCode() {
    return myFunctionName.hashCode();
  }
}
