/*
 * Template macro that produces a fully qualified class name for the caret position in JavaScript
 * and ActionScript templates. calculateResult delegates to getQualifiedClassName and gives no
 * result when that returns null. The name comes first from a ContextResolver built on the element
 * at the caret. Failing that, it comes from the nearest preceding sibling function's name, or,
 * when no function precedes, from the target of the nearest preceding expression statement's
 * assignment.
 */
package com.intellij.lang.javascript.macro;

import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Macro;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.lang.javascript.ActionScriptCodeContextType;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptCodeContextType;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.resolve.ContextResolver;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Similar to {@link com.intellij.lang.javascript.macro.JSClassNameMacro} but returns full qualified class name.
 */
public class JSQualifiedClassNameMacro extends Macro {

  @NonNls
  public String getName() {
    return "jsQualifiedClassName";
  }

  public String getPresentableName() {
    return JSBundle.message("js.qualified.classname.macro.description");
  }

  public Result calculateResult(@NotNull Expression[] params, ExpressionContext context) {
    String qName = getQualifiedClassName(context);
    // When no name can be found, the method returns null rather than an empty TextResult.
    return qName != null ? new TextResult(qName) : null;
  }

  @Nullable
  static String getQualifiedClassName(ExpressionContext context) {
    PsiElement elementAtCaret = JSClassNameMacro.findElementAtCaret(context);
    ContextResolver resolver = new ContextResolver(elementAtCaret);
    String text = resolver.getQualifierAsString();
    if (text == null) {
      // The fallbacks run only when the resolver yields no qualifier, and a preceding function
      // wins over any preceding expression statement, even a nearer one.
      JSFunction previousFunction = PsiTreeUtil.getPrevSiblingOfType(elementAtCaret, JSFunction.class);
      if (previousFunction != null) {
        text = previousFunction.getName();
      }
      else {
        JSExpressionStatement expressionStatement = PsiTreeUtil.getPrevSiblingOfType(elementAtCaret, JSExpressionStatement.class);
        if (expressionStatement != null) {
          JSExpression expression = expressionStatement.getExpression();
          // For a chain such as a = b = c, keep the leftmost target.
          while (expression instanceof JSAssignmentExpression) {
            expression = ((JSAssignmentExpression)expression).getLOperand();
          }
          if (expression instanceof JSDefinitionExpression) {
            expression = ((JSDefinitionExpression)expression).getExpression();
          }
          // Trace for ns.Foo.prototype.bar = ...: the reference's qualifier is ns.Foo.prototype,
          // whose name is prototype, so its qualifier ns.Foo is taken and ns.Foo is returned.
          // Foo.bar = ... gives Foo, and an unqualified bar = ... leaves null.
          if (expression instanceof JSReferenceExpression) {
            expression = ((JSReferenceExpression)expression).getQualifier();
          }
          if (expression instanceof JSReferenceExpression && "prototype".equals(((JSReferenceExpression)expression).getReferencedName())) {
            expression = ((JSReferenceExpression)expression).getQualifier();
          }
          if (expression instanceof JSReferenceExpression) {
            // Returns the reference's source text directly, bypassing the final return.
            return expression.getText();
          }
        }
      }
    }
    return text;
  }

  public boolean isAcceptableInContext(TemplateContextType context) {
    return context instanceof JavaScriptCodeContextType || context instanceof ActionScriptCodeContextType;
  }
}
