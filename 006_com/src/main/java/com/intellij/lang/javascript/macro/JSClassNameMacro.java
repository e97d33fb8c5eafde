/*
 * A live template macro that takes the qualified class name from JSQualifiedClassNameMacro and
 * yields its last dot-separated segment, offered in JavaScript and ActionScript contexts.
 */
package com.intellij.lang.javascript.macro;

import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Macro;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.lang.javascript.ActionScriptCodeContextType;
import com.intellij.lang.javascript.JavaScriptCodeContextType;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * The live template macro of the name of the class at the caret, without its qualifier.
 */
public class JSClassNameMacro extends Macro {
  @Override
  public String getName() {
    return "jsClassName";
  }

  @Override
  public Result calculateResult(@NotNull Expression[] params, ExpressionContext context) {
    String qName = JSQualifiedClassNameMacro.getQualifiedClassName(context);
    // lastIndexOf gives -1 without a dot, so an unqualified name comes back whole; e.g. a.b.Foo
    // gives Foo; a null qualified name gives no result.
    return qName != null ? new TextResult(qName.substring(qName.lastIndexOf('.') + 1)) : null;
  }

  @Override
  public boolean isAcceptableInContext(TemplateContextType context) {
    return context instanceof JavaScriptCodeContextType || context instanceof ActionScriptCodeContextType;
  }

  /**
   * The element at the template's start offset; package-private, so other classes of this package
   * can call it.
   */
  static PsiElement findElementAtCaret(ExpressionContext context) {
    return context.getPsiElementAtStartOffset();
  }
}
