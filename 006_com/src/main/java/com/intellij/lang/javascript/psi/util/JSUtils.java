/*
 * Small static lookups over the PSI tree that read it without changing it: the name a call's
 * argument list belongs to, the element a function expression initializes, an expression with its
 * parentheses taken off, and a file's JavaScript dialect. The lookups that search for a shape
 * return null when that shape is not found.
 */
package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class JSUtils {
  /** The called name when the element is an argument list of a call to a plain or qualified name. */
  public static JSReferenceExpression getMethodNameIfInsideCall(PsiElement element) {
    // Only an argument list directly under a call qualifies; for foo(a) that is the list (a), not
    // a itself or the call.
    if (element instanceof JSArgumentList && element.getParent() instanceof JSCallExpression) {
      JSExpression method = ((JSCallExpression)element.getParent()).getMethodExpression();
      // A callee that is not a reference, such as (f)() or f()(), gives null.
      if (method instanceof JSReferenceExpression) return (JSReferenceExpression)method;
    }
    return null;
  }

  /** The variable, property or assigned name a function expression is the value of. */
  public static JSNamedElement findInitializedElement(JSFunctionExpression function) {
    PsiElement parent = function.getParent();
    // For var f = function(){} or {f: function(){}}, the function's direct parent is the declaring
    // element itself.
    if (parent instanceof JSVariable || parent instanceof JSProperty) return (JSNamedElement)parent;
    if (parent instanceof JSAssignmentExpression) {
      JSExpression left = ((JSAssignmentExpression)parent).getLOperand();
      // For x.y = function(){}, only a left operand that is a definition expression counts; any
      // other target gives null.
      if (left instanceof JSDefinitionExpression) return (JSNamedElement)left;
    }
    return null;
  }

  public static JSExpression unparenthesize(JSExpression expression) {
    while (expression instanceof JSParenthesizedExpression) expression = ((JSParenthesizedExpression)expression).getInnerExpression();
    return expression;
  }

  public static JSLanguageDialect getDialect(PsiFile file) {
    Language language = file == null ? null : file.getLanguage();
    // A null file, or a language that is not a JavaScript dialect, gives null.
    return language instanceof JSLanguageDialect ? (JSLanguageDialect)language : null;
  }
}
