/*
 * Type checker for TypeScript that sends every problem to the reporter given at construction,
 * under the validate-types inspection name. It changes how argument mismatches are highlighted
 * when the callee does not resolve strictly. It checks expressions assigned to variables against
 * their declared type and checks returned expressions against the enclosing function's return
 * type.
 */
package com.intellij.lang.typescript.validation;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.javascript.ecmascript6.TypeScriptAnnotatingVisitor;
import com.intellij.lang.javascript.inspections.JSValidateTypesInspection;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.validation.JSProblemReporter;
import com.intellij.lang.javascript.validation.JSTypeChecker;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.PropertyKey;

public class TypeScriptTypeChecker extends JSTypeChecker<Annotation> {

  private final JSProblemReporter<Annotation> myReporter;

  public TypeScriptTypeChecker(JSProblemReporter<Annotation> reporter) {
    myReporter = reporter;
  }

  @Override
  public Annotation registerProblem(PsiElement place, String message, @Nullable ProblemHighlightType highlightType, @Nullable HighlightDisplayLevel displayLevel,
                                    LocalQuickFix... fixes) {
    // Only a problem on a direct call argument is considered: the argument list's parent must be a
    // call whose callee is a reference. In foo(x), if foo does not resolve strictly, a mismatch on
    // x is shown like an unknown symbol instead of with the caller's highlight type.
    if (place.getParent() instanceof JSArgumentList) {
      PsiElement parent = place.getParent().getParent();
      if (parent instanceof JSCallExpression) {
        parent = ((JSCallExpression)parent).getMethodExpression();
        if (parent instanceof JSReferenceExpression &&
            !TypeScriptAnnotatingVisitor.resolveIsStrict((JSReferenceExpression)parent)) {
          highlightType = ProblemHighlightType.LIKE_UNKNOWN_SYMBOL;
        }
      }
    }

    return myReporter.registerProblem(place, message, highlightType, null, JSValidateTypesInspection.SHORT_NAME, fixes);
  }

  @Override
  public void checkExpressionIsAssignableToVariable(JSVariable variable,
                                                    JSExpression expr,
                                                    PsiFile containingFile,
                                                    @PropertyKey(resourceBundle = "com.intellij.lang.javascript.JavaScriptBundle") String problemKey,
                                                    boolean allowChangeVariableTypeFix) {
    // The variable is passed as the element tied to the problem only when the variable-type fix is
    // allowed; otherwise null goes in its place.
    checkExpressionIsAssignableToType(expr, variable.getType(), problemKey, (allowChangeVariableTypeFix) ? variable : null);
  }

  @Override
  public void checkTypesInReturnStatement(JSReturnStatement node) {
    JSExpression expression = node.getExpression();
    // A bare return has nothing to check.
    if (expression == null) return;
    // The nearest enclosing function is used, so a return inside a nested function is checked
    // against that inner function's return type. A return outside any function is skipped.
    JSFunction fun = PsiTreeUtil.getParentOfType(node, JSFunction.class);
    if (fun == null) return;
    JSType type = fun.getReturnType();
    checkExpressionIsAssignableToType(expression, type, "javascript.returned.expression.type.mismatch", fun);
  }
}
