// Stand-in for the host's live template macro (extension liveTemplateMacro): a name and the result it computes in a context.
package com.intellij.codeInsight.template;

public abstract class Macro {
  public abstract String getName();

  public String getPresentableName() {
    return getName();
  }

  public abstract Result calculateResult(Expression[] params, ExpressionContext context);

  public boolean isAcceptableInContext(TemplateContextType context) {
    return true;
  }
}
